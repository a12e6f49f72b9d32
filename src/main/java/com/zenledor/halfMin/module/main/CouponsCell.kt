package com.zenledor.halfMin.module.main

/**
 * Declares no members, so instances carry no state.
 */
class CouponsCell
