/*
 * Produces the per-index item content for a lazy list of category filter chips. Every chip
 * compares its category with the shared selectedCategory state to decide whether it is
 * highlighted, and clicking one writes its category into that state; while the state is null no
 * chip is highlighted.
 */
package com.ixledor.alienegg.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.ixledor.alienegg.model.ShopCategory
import com.ixledor.alienegg.ui.theme.NeonCyan as neonCyan

/**
 * The index i comes from the lazy list and must be below items.size, and the click handler is
 * remembered per category ordinal so recompositions reuse the same lambda.
 */
@Composable
internal fun ShopCategoryChipContent(
    items: List<ShopCategory>,
    selectedCategory: MutableState<ShopCategory?>,
): @Composable
(LazyItemScope.(Int) -> Unit) = { i ->
            val cat = items[i]
            val selected = selectedCategory.value == cat
            FilterChip(
                selected = selected,
                onClick = remember(cat.ordinal) { { selectedCategory.value = cat } },
                label = { Text(text = cat.label(), style = MaterialTheme.typography.labelMedium) },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = Color(0xFF1A143B),
                    labelColor = Color.White,
                    selectedContainerColor = neonCyan,
                    selectedLabelColor = Color.Black,
                ),
            )
        }
