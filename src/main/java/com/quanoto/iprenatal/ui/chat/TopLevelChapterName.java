package com.quanoto.iprenatal.ui.chat;

import com.quanoto.iprenatal.data.Message;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Maps a tree node to its name, or a fallback label when it has none.
final class TopLevelChapterName implements Function1<Message.Payload.Data.TreeNode, String> {
    public static final TopLevelChapterName INSTANCE = new TopLevelChapterName();

    TopLevelChapterName() {
    }

    @Override
    public final String invoke(Message.Payload.Data.TreeNode it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String name = it.getName();
        // Nameless nodes still get a visible label, so the result is never null.
        return name != null ? name : "Unnamed chapter";
    }
}
