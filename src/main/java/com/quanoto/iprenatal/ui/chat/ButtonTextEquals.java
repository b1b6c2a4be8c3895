/*
 * Predicate over tree nodes that tests each node's name against a text fixed at construction.
 */
package com.quanoto.iprenatal.ui.chat;

import com.quanoto.iprenatal.data.Message;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Matches tree nodes whose name equals the pressed button text, ignoring case.
final class ButtonTextEquals implements Function1<Message.Payload.Data.TreeNode, Boolean> {
    final String text;

    ButtonTextEquals(String text) {
        this.text = text;
    }

    @Override
    public final Boolean invoke(Message.Payload.Data.TreeNode it) {
        // A null node throws here at once, before its name is read.
        Intrinsics.checkNotNullParameter(it, "it");
        String name = it.getName();
        // Unnamed nodes never match; "Next" matches "NEXT" but not "Next ".
        return name != null && StringsKt.equals(name, this.text, true);
    }
}
