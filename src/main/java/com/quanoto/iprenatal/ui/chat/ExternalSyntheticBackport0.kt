/*
 * Declares an empty class with no members, state or behavior.
 */
package com.quanoto.iprenatal.ui.chat

class ExternalSyntheticBackport0
