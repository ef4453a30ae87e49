package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Bathtub
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.ixledor.alienegg.ui.theme.ColorKt

/**
 * Shared content lambdas for the intro and console screens. Each key passed to
 * composableLambdaInstance must stay unique within this object, because it identifies the lambda's
 * group.
 */
internal object `ComposableSingletons$IntroAndConsoleScreensKt` {
  internal val `lambda$_892012077`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-892012077, false,
      { composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C146@6326L10,144@6210L291:IntroAndConsoleScreens.kt#7gi6ea");
        // For example, changed = 2 with skipping allowed skips the body, while 3 forces it to run.
        if ((changed and 3) != 2 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-892012077, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}-892012077.<anonymous> (IntroAndConsoleScreens.kt:144)
        """.trimMargin());
          }

          // Padding is 14 dp horizontally and 5 dp vertically. Mask 65528 supplies text, modifier,
          // color and style, and 438 marks text, modifier and color as static.
          TextKt.Text__4IGK_g("CONSOLE VIRTUAL PORTÁTIL V2.5",
              PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(14.0f), Dp.constructor_impl(5.0f)), ColorKt.getNeonCyan(),
              0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).labelLarge, composer, 438, 0, 65528);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function2<Composer, Int, Unit>;

  internal val `lambda$_363138833`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-363138833, false,
      { `$this$Button`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C209@9142L206,214@9373L39,217@9547L10,215@9437L270:IntroAndConsoleScreens.kt#7gi6ea");
        // For example, changed = 16 may skip, while 17 forces the body to run.
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-363138833, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}-363138833.<anonymous> (IntroAndConsoleScreens.kt:209)
        """.trimMargin());
          }

          // The icon and the label below use the same colour literal, so change both together to
          // keep them matching.
          IconKt.Icon_ww6aTOc(Icons.Default.PlayArrow, null, null,
              androidx.compose.ui.graphics.ColorKt.Color(4278199840L), composer, 3120, 4);
          SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(8.0f)), composer, 6);
          // Default mask 65498 supplies text, color, fontWeight and style.
          TextKt.Text__4IGK_g("INICIAR CONSOLE", null, androidx.compose.ui.graphics.ColorKt.Color(4278199840L), 0L, null,
              FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).titleLarge, composer, 196998, 0, 65498);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  /**
   * The Row here is expanded inline. Its markers, node start and node end must stay balanced, or
   * the composer's group structure breaks.
   */
  internal val `lambda$172117244`: Function2<Composer, Int, Unit> = composableLambdaInstance(172117244,
      false, { composer: Composer, changed: Int ->
      sourceInformation(composer,
          "C342@14354L984:IntroAndConsoleScreens.kt#7gi6ea");
      if ((changed and 3) != 2 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(172117244, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}172117244.<anonymous> (IntroAndConsoleScreens.kt:342)
        """.trimMargin());
        }

        // Row expanded inline: refresh icon, spacer and label, vertically centred
        val modifier: Modifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(10.0f),
            Dp.constructor_impl(6.0f));
        val centerVertically: Alignment.Vertical = Alignment.CenterVertically;
        // This is the first of five marker starts. Each one is closed by a
        // sourceInformationMarkerEnd further down.
        sourceInformationMarkerStart(composer,
            693286680, "CC(Row)P(2,1,3)99@5018L58,100@5081L130:Row.kt#2w3rfo");
        // Children sit at the start of the row and are centred vertically. The value 48 marks the
        // alignment argument as static.
        val policy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48);
        sourceInformationMarkerStart(composer, -1323940314,
            "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh");
        // The key hash, locals and materialized modifier are taken from the composer before the
        // node opens, then written onto the node.
        val currentCompositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        val currentCompositionLocalMap = composer.currentCompositionLocalMap;
        val materializedModifier: Modifier = materializeModifier(composer, modifier);
        val constructor = ComposeUiNode.Constructor;
        sourceInformationMarkerStart(composer, -692256719,
            "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp");
        // invalidApplier() throws, so a composer without an applier fails here instead of creating
        // a node.
        if (composer.applier !is Applier<*>) {
          invalidApplier();
        }

        // This is closed by endNode() below. Everything in between becomes this node's content.
        composer.startReusableNode();
        // The first composition creates the layout node. Later compositions reuse the existing
        // one.
        if (composer.inserting) {
          composer.createNode(constructor);
        } else {
          composer.useNode();
        }

        val nodeComposer: Composer = Updater.constructor_impl(composer);
        // Updater.set writes only when the node is new or the value differs from the remembered
        // one. This avoids resetting the measure policy on every recomposition.
        Updater.set_impl_2(nodeComposer, policy, ComposeUiNode.SetMeasurePolicy);
        Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals);
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash;
        // Same rule for the key hash: rewrite it only when the node is new or the hash has
        // changed.
        if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
          nodeComposer.updateRememberedValue(currentCompositeKeyHash);
          nodeComposer.apply(currentCompositeKeyHash, setCompositeKeyHash);
        }

        // The modifier is written last, after the measure policy, locals and key hash are in
        // place.
        Updater.set_impl_2(nodeComposer, materializedModifier, ComposeUiNode.SetModifier);
        sourceInformationMarkerStart(composer, -407840262, "C101@5126L9:Row.kt#2w3rfo");
        val rowScope: RowScope = RowScopeInstance;
        sourceInformationMarkerStart(composer, -267804641,
            "C346@14600L305,352@14938L39,355@15129L10,353@15010L298:IntroAndConsoleScreens.kt#7gi6ea");
        // The icon carries the same description as the visible label. Change mask 3504 marks the
        // description, modifier and tint as static, and default mask 0 means every parameter is
        // supplied.
        IconKt.Icon_ww6aTOc(Icons.Default.Refresh, "Novo Ovo",
            SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(14.0f)), Color.Companion.getBlack_0d7_KjU(),
            composer, 3504, 0);
        // A 4 dp gap sits between the 14 dp icon and the label.
        SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(4.0f)), composer, 6);
        TextKt.Text__4IGK_g("Novo Ovo", null, Color.Companion.getBlack_0d7_KjU(), 0L, null, FontWeight.Bold,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).labelMedium,
            composer, 196998, 0, 65498);
        // These two ends close the markers opened for the row content, before the node itself is
        // ended.
        sourceInformationMarkerEnd(composer);
        sourceInformationMarkerEnd(composer);
        // This matches startReusableNode() above. The three marker ends after it close the node,
        // layout and Row markers in reverse order.
        composer.endNode();
        sourceInformationMarkerEnd(composer);
        sourceInformationMarkerEnd(composer);
        sourceInformationMarkerEnd(composer);

        if (isTraceInProgress()) {
          traceEventEnd();
        }
      } else {
        // A skipped run still has to step over the whole Row group, including its node.
        composer.skipToGroupEnd();
      }
  }) as Function2<Composer, Int, Unit>;

  internal val `lambda$_592902347`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-592902347, false,
      { composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C370@15722L271:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 3) != 2 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-592902347, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}-592902347.<anonymous> (IntroAndConsoleScreens.kt:370)
        """.trimMargin());
          }

          // The icon is the only content here, so its contentDescription is the only text exposed
          // for this action.
          IconKt.Icon_ww6aTOc(Icons.Default.Edit, "Renomear Criatura",
              SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16.0f)), Color.Companion.getWhite_0d7_KjU(),
              composer, 3504, 0);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function2<Composer, Int, Unit>;

  internal val `lambda$208809426`: Function2<Composer, Int, Unit> = composableLambdaInstance(208809426,
      false, { composer: Composer, changed: Int ->
      sourceInformation(composer,
          "C486@21529L26:IntroAndConsoleScreens.kt#7gi6ea");
      if ((changed and 3) != 2 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(208809426, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}208809426.<anonymous> (IntroAndConsoleScreens.kt:486)
        """.trimMargin());
        }

        // Default mask 131070 leaves every parameter except text at its default.
        TextKt.Text__4IGK_g("Nome do Alienígena", null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (isTraceInProgress()) {
          traceEventEnd();
        }
      } else {
        composer.skipToGroupEnd();
      }
  }) as Function2<Composer, Int, Unit>;

  internal val `lambda$_256973737`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-256973737, false,
      { composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C491@21730L21:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 3) != 2 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-256973737, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}-256973737.<anonymous> (IntroAndConsoleScreens.kt:491)
        """.trimMargin());
          }

          TextKt.Text__4IGK_g("Digite o nome", null, 0L, 0L, null, null, null, 0L, null,
              null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function2<Composer, Int, Unit>;

  internal val `lambda$_1821246874`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1821246874, false,
      { `$this$Button`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C500@22015L14:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-1821246874, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}-1821246874.<anonymous> (IntroAndConsoleScreens.kt:500)
        """.trimMargin());
          }

          TextKt.Text__4IGK_g("Salvar", null, 0L, 0L, null, null, null, 0L, null, null,
              0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$1634349175`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1634349175, false,
      { `$this$TextButton`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C505@22182L16:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(1634349175, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}1634349175.<anonymous> (IntroAndConsoleScreens.kt:505)
        """.trimMargin());
          }

          TextKt.Text__4IGK_g("Cancelar", null, 0L, 0L, null, null, null, 0L, null,
              null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$1271230089`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1271230089, false,
      { composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C515@22450L28:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 3) != 2 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(1271230089, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}1271230089.<anonymous> (IntroAndConsoleScreens.kt:515)
        """.trimMargin());
          }

          TextKt.Text__4IGK_g("Nova Geração Estelar", null, 0L, 0L, null, null, null, 0L,
              null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function2<Composer, Int, Unit>;

  internal val `lambda$1129127576`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1129127576, false,
      { composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C525@23021L28:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 3) != 2 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(1129127576, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}1129127576.<anonymous> (IntroAndConsoleScreens.kt:525)
        """.trimMargin());
          }

          TextKt.Text__4IGK_g("Nome da nova geração", null, 0L, 0L, null, null, null, 0L,
              null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function2<Composer, Int, Unit>;

  internal val `lambda$302278173`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(302278173, false,
      { `$this$Button`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C535@23352L27:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(302278173, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}302278173.<anonymous> (IntroAndConsoleScreens.kt:535)
        """.trimMargin());
          }

          TextKt.Text__4IGK_g("Chocar Nova Geração", null, 0L, 0L, null, null, null, 0L,
              null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$_751476044`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-751476044, false,
      { composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C595@25635L76:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 3) != 2 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-751476044, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}-751476044.<anonymous> (IntroAndConsoleScreens.kt:595)
        """.trimMargin());
          }

          // The close icon uses a description and a tint, with the modifier left at its default
          // (default mask 4).
          IconKt.Icon_ww6aTOc(Icons.Default.Close, "Fechar", null,
              Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function2<Composer, Int, Unit>;

  internal val `lambda$_1494906868`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1494906868, false,
      { `$this$TextButton`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C624@26995L48:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-1494906868, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}-1494906868.<anonymous> (IntroAndConsoleScreens.kt:624)
        """.trimMargin());
          }

          // Mask 390 marks the text and the StarGold colour as static. Default mask 131066
          // supplies text and color.
          TextKt.Text__4IGK_g("Ir à Loja de Alimentos", null, ColorKt.getStarGold(), 0L, null, null,
              null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$1532184707`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1532184707, false,
      { `$this$TextButton`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C627@27204L109,628@27342L39,629@27410L44:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(1532184707, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}1532184707.<anonymous> (IntroAndConsoleScreens.kt:627)
        """.trimMargin());
          }

          // The icon is fixed at 16 dp with a NeonCyan tint, the same colour as the label beside
          // it.
          IconKt.Icon_ww6aTOc(Icons.Default.VideoLibrary, null,
              SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16.0f)), ColorKt.getNeonCyan(),
              composer, 3504, 0);
          SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(4.0f)), composer, 6);
          TextKt.Text__4IGK_g("Geleia Real Grátis", null, ColorKt.getNeonCyan(), 0L, null, null, null,
              0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$_1964449816`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1964449816, false,
      { `$this$Button`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C652@28465L74,653@28568L39,654@28636L49:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-1964449816, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}-1964449816.<anonymous> (IntroAndConsoleScreens.kt:652)
        """.trimMargin());
          }

          IconKt.Icon_ww6aTOc(Icons.Default.Bathtub, null, null, Color.Companion.getBlack_0d7_KjU(),
              composer, 3120, 4);
          SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(6.0f)), composer, 6);
          // The percentage is display text only. Nothing in this lambda applies it.
          TextKt.Text__4IGK_g("Ducha Cósmica (+20%)", null, Color.Companion.getBlack_0d7_KjU(), 0L, null, null,
              null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$_1246736929`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1246736929, false,
      { `$this$Button`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C663@29105L78,664@29212L39,665@29280L52:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-1246736929, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}-1246736929.<anonymous> (IntroAndConsoleScreens.kt:663)
        """.trimMargin());
          }

          IconKt.Icon_ww6aTOc(Icons.Default.AutoAwesome, null, null, Color.Companion.getBlack_0d7_KjU(),
              composer, 3120, 4);
          SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(6.0f)), composer, 6);
          // As above, "+35%" appears only in the label and is not computed here.
          TextKt.Text__4IGK_g("Espuma Brilhante (+35%)", null, Color.Companion.getBlack_0d7_KjU(), 0L, null, null,
              null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$1083807856`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1083807856, false,
      { `$this$TextButton`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C688@30357L71:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(1083807856, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}1083807856.<anonymous> (IntroAndConsoleScreens.kt:688)
        """.trimMargin());
          }

          TextKt.Text__4IGK_g("Adquirir mais remédios na Loja Star Coins", null, ColorKt.getHealingGreen(),
              0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$_478035774`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-478035774, false,
      { `$this$Button`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C716@31773L80,717@31878L39,718@31942L69:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-478035774, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}-478035774.<anonymous> (IntroAndConsoleScreens.kt:716)
        """.trimMargin());
          }

          IconKt.Icon_ww6aTOc(Icons.Default.SportsEsports, null, null,
              Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
          SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(8.0f)), composer, 6);
          // The count in the label is literal text and is not derived from any game list.
          TextKt.Text__4IGK_g("JOGAR OS 6 MINIGAMES (GANHAR STAR COINS)", null, Color.Companion.getWhite_0d7_KjU(),
              0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
              composer, 390, 0, 131066);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$_1758781497`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1758781497, false,
      { `$this$OutlinedButton`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C743@33226L68,744@33323L39,745@33391L46:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-1758781497, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}-1758781497.<anonymous> (IntroAndConsoleScreens.kt:743)
        """.trimMargin());
          }

          IconKt.Icon_ww6aTOc(Icons.Default.Bolt, null, null, ColorKt.getStarGold(),
              composer, 3120, 4);
          SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(4.0f)), composer, 6);
          // The icon, gap and label all share the StarGold tint. Mask 390 marks the text and
          // colour as static.
          TextKt.Text__4IGK_g("100% Energia (Vídeo)", null, ColorKt.getStarGold(), 0L, null, null, null,
              0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;

  internal val `lambda$1836817524`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1836817524, false,
      { `$this$Button`: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer,
            "C898@39280L69:IntroAndConsoleScreens.kt#7gi6ea");
        if ((changed and 17) != 16 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(1836817524, changed, -1, """
        |com.ixledor.alienegg.ui.screens.ComposableSingletons${"$"}IntroAndConsoleScreensKt.lambda${"$"}1836817524.<anonymous> (IntroAndConsoleScreens.kt:898)
        """.trimMargin());
          }

          // Default mask 131034 supplies text, color and fontWeight. In 196998, the bits 1-2, 7-8
          // and 16-17 mark those three as static.
          TextKt.Text__4IGK_g("Comemorar!", null, Color.Companion.getBlack_0d7_KjU(), 0L, null, FontWeight.Bold,
              null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034);
          if (isTraceInProgress()) {
            traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }) as Function3<RowScope, Composer, Int, Unit>;
}
