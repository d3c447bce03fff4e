package com.android.contactspicker.room.dao;

/**
 * The DAO's insert adapter: gives PrivacyBannerShownInsertBlock the DAO whose converter encodes
 * the MIME type list. {@link #dao} must be set before use.
 */
public final class PrivacyBannerShownInsertAdapter {
  public PrivacyBannerShownDao_Impl dao;
}
