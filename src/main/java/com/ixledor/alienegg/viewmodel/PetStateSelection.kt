/*
 * Keeps the current pet record if it is non-null, and otherwise falls back to the incoming one.
 */
package com.ixledor.alienegg.viewmodel

import com.ixledor.alienegg.database.PetEntity

fun selectPetState(
    currentValue: PetEntity?,
    incomingValue: PetEntity?
): PetEntity? = currentValue ?: incomingValue
