/*
 * An empty final class that holds no state or behavior.
 */
package com.android.contactspicker.editor.avatar;

public final class AvatarLimitsProvider {}
