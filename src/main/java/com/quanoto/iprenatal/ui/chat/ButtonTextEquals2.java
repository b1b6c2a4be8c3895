/*
 * Predicate over tree nodes that compares each node's name with text held since construction.
 */
package com.quanoto.iprenatal.ui.chat;

import com.quanoto.iprenatal.data.Message;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Matches tree nodes whose name equals the pressed button text, ignoring case.
final class ButtonTextEquals2 implements Function1<Message.Payload.Data.TreeNode, Boolean> {
    final String text;

    ButtonTextEquals2(String text) {
        this.text = text;
    }

    @Override
    public final Boolean invoke(Message.Payload.Data.TreeNode it) {
        // Passing a null node throws before any comparison happens.
        Intrinsics.checkNotNullParameter(it, "it");
        String name = it.getName();
        // A null name returns false; "Week 1" matches "week 1", while trailing spaces break
        // equality.
        return name != null && StringsKt.equals(name, this.text, true);
    }
}
