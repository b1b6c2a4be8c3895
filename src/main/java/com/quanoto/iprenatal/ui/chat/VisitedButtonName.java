package com.quanoto.iprenatal.ui.chat;

import com.quanoto.iprenatal.data.Message;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Maps a tree node to its name, or an empty string when it has none.
final class VisitedButtonName implements Function1<Message.Payload.Data.TreeNode, String> {
    /**
     * The mapper keeps no state, so one shared instance serves every caller.
     */
    public static final VisitedButtonName INSTANCE = new VisitedButtonName();

    VisitedButtonName() {
    }

    @Override
    public final String invoke(Message.Payload.Data.TreeNode it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String name = it.getName();
        // A null name maps to an empty string, so the result is never null.
        return name != null ? name : "";
    }
}
