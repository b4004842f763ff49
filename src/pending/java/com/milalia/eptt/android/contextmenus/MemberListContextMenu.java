/*
 * Exposes the shared member list MemberMenuBuilder INSTANCE through a static field.
 */
package com.milalia.eptt.android.contextmenus;

import functional.MemberMenuBuilder;

public abstract class MemberListContextMenu {
    public static final MemberMenuBuilder memberListContextMenu = GroupMemberListHandlerKt$memberList_context_menu$1.INSTANCE;
}
