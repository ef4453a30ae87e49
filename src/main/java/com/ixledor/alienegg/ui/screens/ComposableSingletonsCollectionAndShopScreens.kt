package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.ixledor.alienegg.ui.theme.ColorKt

/**
 * Content lambdas that capture nothing, so each is built once here and shared by every call site.
 * The integer passed to composableLambdaInstance keys the lambda's group, so it must stay unique
 * within this object. The `false` marks the lambda as untracked: with no captured values, it never
 * needs invalidating on its own.
 */
internal object `ComposableSingletons$CollectionAndShopScreensKt` {
  /**
   * Button label. The RowScope receiver is unused, so only the skip bits of `changed` matter.
   */
  internal val `lambda$1258188924`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      1258188924, false, { `$this$Button`: RowScope, composer: Composer, changed: Int ->
      sourceInformation(composer,
          "C194@8763L64:CollectionAndShopScreens.kt#7gi6ea");
      // 17 tests bit 0 (forced recomposition) and bit 4. For example, changed = 16 with skipping
      // allowed skips the body, while changed = 17 forces it to run.
      if ((changed and 17) != 16 || !composer.skipping) {
        if (isTraceInProgress()) {
          // Trace start and end are both guarded by isTraceInProgress(), so they always come in
          // pairs. Tracing adds no cost when it is off.
          traceEventStart(1258188924, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}CollectionAndShopScreensKt.lambda${"$"}1258188924.<anonymous> (CollectionAndShopScreens.kt:194)
        """.trimMargin());
        }

        // Default mask 131034 is 131070 minus bits 2 and 5, so text, color and fontWeight are
        // supplied and the rest default. In 196998, the bits 1-2, 7-8 and 16-17 mark text, color
        // and fontWeight as static.
        TextKt.Text__4IGK_g("Jogar", null, Color.Companion.getBlack_0d7_KjU(), 0L, null, FontWeight.Bold, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034);
        if (isTraceInProgress()) {
          traceEventEnd();
        }
      } else {
        // Skipping must still move the composer past this group's slots. Leaving this call out
        // would misalign the slot table for the siblings that follow.
        composer.skipToGroupEnd();
      }
  }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$711270588`: Function2<Composer, Int, Unit> = composableLambdaInstance(711270588,
      false, { composer: Composer, changed: Int ->
      sourceInformation(composer,
          "C455@19786L32:CollectionAndShopScreens.kt#7gi6ea");
      // With no receiver, 3 covers bit 0 plus one skip bit. For example, changed = 2 may skip,
      // while changed = 3 or 0 runs the body.
      if ((changed and 3) != 2 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(711270588, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}CollectionAndShopScreensKt.lambda${"$"}711270588.<anonymous> (CollectionAndShopScreens.kt:455)
        """.trimMargin());
        }

        // Default mask 122878 is 131070 minus bit 13, so maxLines = 1 is applied and the label
        // never wraps. $changed1 = 3072 marks that maxLines argument as static.
        TextKt.Text__4IGK_g("Todas (12)", null, 0L, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 1, 0, null, null, composer, 6, 3072, 122878);
        if (isTraceInProgress()) {
          traceEventEnd();
        }
      } else {
        composer.skipToGroupEnd();
      }
  }) as Function2<Composer, Int, Unit>;

  internal val `lambda$_1012917217`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1012917217, false,
      { `$this$Button`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C650@29170L14:CollectionAndShopScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-1012917217, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}CollectionAndShopScreensKt.lambda${"$"}-1012917217.<anonymous> (CollectionAndShopScreens.kt:650)
        """.trimMargin());
          }

          TextKt.Text__4IGK_g("Fechar", null, 0L, 0L, null, null, null, 0L, null, null,
              0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$2003982536`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(2003982536, false,
      { `$this$item`: LazyItemScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C683@30322L10,681@30231L166:CollectionAndShopScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(2003982536, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}CollectionAndShopScreensKt.lambda${"$"}2003982536.<anonymous> (CollectionAndShopScreens.kt:681)
        """.trimMargin());
          }

          // The headline style is read from MaterialTheme on every run, so it follows theme
          // changes. Mask 65530 leaves text, color and style supplied.
          TextKt.Text__4IGK_g("Conquistas & Ajustes", null, Color.Companion.getWhite_0d7_KjU(), 0L, null, null, null,
              0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).headlineLarge, composer, 390, 0, 65530);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<LazyItemScope, Composer, Int, Unit>;

  internal val `lambda$_400749880`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-400749880, false,
      { `$this$TextButton`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C784@34949L74,785@35048L39,786@35112L70:CollectionAndShopScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-400749880, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}CollectionAndShopScreensKt.lambda${"$"}-400749880.<anonymous> (CollectionAndShopScreens.kt:784)
        """.trimMargin());
          }

          // Icon change mask 3120 marks the null contentDescription and the tint as static.
          // Default mask 4 leaves the modifier at its default.
          IconKt.Icon_ww6aTOc(Icons.Default.PrivacyTip, null, null,
              ColorKt.getNeonCyan(), composer, 3120, 4);
          // A 6 dp gap separates the icon from the label in the same row.
          SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(6.0f)), composer, 6);
          TextKt.Text__4IGK_g("Ler Política de Privacidade e Adequação LGPD", null, ColorKt.getNeonCyan(),
              0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
              composer, 390, 0, 131066);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$377284929`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(377284929, false,
      { `$this$item`: LazyItemScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C795@35366L10,793@35275L167:CollectionAndShopScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(377284929, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}CollectionAndShopScreensKt.lambda${"$"}377284929.<anonymous> (CollectionAndShopScreens.kt:793)
        """.trimMargin());
          }

          TextKt.Text__4IGK_g("Troféus e Conquistas", null, Color.Companion.getWhite_0d7_KjU(), 0L, null, null,
              null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).headlineMedium, composer, 390, 0, 65530);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<LazyItemScope, Composer, Int, Unit>;

  internal val `lambda$_11444349`: Function2<Composer, Int, Unit> = composableLambdaInstance(-11444349,
      false, { composer: Composer, changed: Int ->
      sourceInformation(composer,
          "C881@39134L56:CollectionAndShopScreens.kt#7gi6ea");
      if ((changed and 3) != 2 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(-11444349, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}CollectionAndShopScreensKt.lambda${"$"}-11444349.<anonymous> (CollectionAndShopScreens.kt:881)
        """.trimMargin());
        }

        TextKt.Text__4IGK_g("Política de Privacidade e LGPD", null, ColorKt.getNeonCyan(), 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
        if (isTraceInProgress()) {
          traceEventEnd();
        }
      } else {
        composer.skipToGroupEnd();
      }
  }) as Function2<Composer, Int, Unit>;

  internal val `lambda$_2052119454`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-2052119454, false,
      { composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C888@39922L10,883@39231L730:CollectionAndShopScreens.kt#7gi6ea");
        if ((changed and 3) != 2 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-2052119454, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}CollectionAndShopScreensKt.lambda${"$"}-2052119454.<anonymous> (CollectionAndShopScreens.kt:883)
        """.trimMargin());
          }

          // The paragraph has no maxLines, so it wraps to any length. Bullets are separated by
          // blank lines inside the literal. Changing this text changes only what is shown.
          TextKt.Text__4IGK_g("• Funcionamento Offline: Todos os dados do seu bichinho virtual, evoluções, conquistas e Star Coins são salvos exclusivamente no armazenamento local do seu aparelho (Room Database e DataStore).\n\n• Sem Compras Reais: Alien Egg é 100% gratuito e não realiza cobranças, assinaturas ou compras dentro do aplicativo.\n\n• Publicidade Respeitosa: Utilizamos exclusivamente o SDK oficial Unity Ads para exibição moderada de banners e vídeos voluntários recompensados, em conformidade com a LGPD e as políticas da Google Play.", null,
              Color.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
              null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 384, 0, 65530);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function2<Composer, Int, Unit>;

  internal val `lambda$1226748439`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1226748439, false,
      { `$this$Button`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C893@40093L15:CollectionAndShopScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(1226748439, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}CollectionAndShopScreensKt.lambda${"$"}1226748439.<anonymous> (CollectionAndShopScreens.kt:893)
        """.trimMargin());
          }

          TextKt.Text__4IGK_g("Entendi", null, 0L, 0L, null, null, null, 0L, null, null,
              0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;
}
