/*
 * Launches MainActivity through a Compose test rule under Robolectric, renders its decor view into
 * a PNG, and prints the text of every semantics node that holds text.
 */
package com.ixledor.alienegg

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasText
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start on this machine, where Robolectric stands in for Android: MainActivity is created,
 * started and resumed as Android would, the main looper idled, its window drawn into
 * target/alienegg-start.png and the texts on the screen printed. Not a test: the build's test run
 * leaves it out; the README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AppStart {

    /**
     * The rule creates and resumes MainActivity before start runs, so app.activity is ready inside
     * it.
     */
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Waits for recomposition and pending main-looper work to finish; without this the drawn
        // frame could miss content.
        app.waitForIdle()
        val window = app.activity.window.decorView
        // The bitmap is sized to the laid-out decor view, so the view needs a nonzero width and
        // height or createBitmap throws.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val png = File("target/alienegg-start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("AlienEgg started: ${app.activity.javaClass.name}; screen drawn into ${png.absolutePath}")
        println("Texts on the screen:")
        // Reading the unmerged tree keeps each text node separate instead of folding it into its
        // parent, so nested texts print one line each.
        app.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .forEach { node -> node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  ${it.text}") } }
    }
}
