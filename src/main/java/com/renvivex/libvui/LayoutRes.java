/*
 * Fixed int IDs for layout resources. Nothing here derives them, so each literal must equal the ID
 * of the matching layout in the packaged resources.
 */
package com.renvivex.libvui;

/**
 * layout 资源 ID
 */
public final class LayoutRes {


    public static final int app_lock_layout = 2131427358;
    public static final int custom_dialog_layout = 2131427361;
    public static final int dialog_button_layout = 2131427362;
    public static final int dialog_radio_btn_item_layout = 2131427363;
    public static final int dialog_title_layout = 2131427364;
    public static final int editext_dialog_layout = 2131427365;
    public static final int loading_dialog_layout = 2131427368;
    public static final int message_dialog_layout = 2131427369;
    /**
     * message_dialog_layout_prowise (2131427370) is a separate layout from message_dialog_layout
     * (2131427369), and likewise qrcode_window2 is separate from qrcode_window.
     */
    public static final int message_dialog_layout_prowise = 2131427370;
    public static final int num_keyboard_popwindow = 2131427377;
    public static final int qrcode_enlarge_layout = 2131427378;
    public static final int qrcode_window = 2131427379;
    public static final int qrcode_window2 = 2131427380;
    public static final int radiogroup_dialog_layout = 2131427381;
    public static final int simple_qrcode_window = 2131427385;
    public static final int stand_toast = 2131427392;

}
