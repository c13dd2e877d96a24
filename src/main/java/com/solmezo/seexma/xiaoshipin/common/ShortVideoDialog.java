package com.solmezo.seexma.xiaoshipin.common;

import androidx.fragment.app.DialogFragment;

/**
 * The short-video entry sheet the players keep a reference to; they build it but never show it.
 */
public class ShortVideoDialog extends DialogFragment {
}
