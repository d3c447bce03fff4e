package com.android.contactspicker.ui.utils;

/** An icon: a drawable resource (IconResource$Painter) or an ImageVector (IconResource$Vector). */
public abstract class IconResource {
}
