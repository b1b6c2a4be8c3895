/*
 * Predicate over tree nodes that checks each node's name against a chapter name fixed at
 * construction.
 */
package com.quanoto.iprenatal.ui.chat;

import com.quanoto.iprenatal.data.Message;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Matches tree nodes whose name equals the chapter name, ignoring case.
final class ChapterNameEquals implements Function1<Message.Payload.Data.TreeNode, Boolean> {
    final String chapterName;

    ChapterNameEquals(String chapterName) {
        this.chapterName = chapterName;
    }

    @Override
    public final Boolean invoke(Message.Payload.Data.TreeNode it) {
        // A null node throws here immediately, before the name is read.
        Intrinsics.checkNotNullParameter(it, "it");
        String name = it.getName();
        // Unnamed nodes never match; "Birth" equals "BIRTH" but not "Birth ".
        return name != null && StringsKt.equals(name, this.chapterName, true);
    }
}
