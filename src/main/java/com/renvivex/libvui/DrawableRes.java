/*
 * Fixed int IDs for drawable resources, one public static final constant per drawable. Nothing
 * computes these values, so each must equal the ID that the packaged resource table gives that
 * drawable; if the resources are rebuilt with different IDs, the matching constants here must be
 * changed by hand. Values rise in the same order as the names sort, with gaps where IDs are not
 * listed.
 */
package com.renvivex.libvui;

/**
 * drawable 资源 ID
 */
public final class DrawableRes {


    /**
     * The app_lock entries are consecutive from 2131165274 to 2131165281, so in this group each
     * pressed ID is one above its background ID (left_background 2131165276, left_pressed
     * 2131165277).
     */
    public static final int app_lock_background = 2131165274;
    public static final int app_lock_click_background = 2131165275;
    public static final int app_lock_left_background = 2131165276;
    public static final int app_lock_left_pressed = 2131165277;
    public static final int app_lock_point_input = 2131165278;
    public static final int app_lock_point_normal = 2131165279;
    public static final int app_lock_right_background = 2131165280;
    public static final int app_lock_right_pressed = 2131165281;
    public static final int bg_popup_window = 2131165282;
    /**
     * The value jumps from bg_popup_window's 2131165282 to 2131165291, so eight IDs in between are
     * not exposed here.
     */
    public static final int button_text_color = 2131165291;
    /**
     * edit_text_bg (2131165293) and edittext_bg (2131165294) are separate entries with different
     * IDs, so using one name in place of the other selects a different drawable.
     */
    public static final int edit_text_bg = 2131165293;
    public static final int edittext_bg = 2131165294;
    public static final int ic_empty = 2131165311;
    public static final int ic_forget_password = 2131165312;
    public static final int ic_password_back = 2131165315;
    public static final int ic_password_del = 2131165316;
    /**
     * The icon_exit entries follow string order rather than base-then-pressed pairs:
     * icon_exit_cn_pressed (2131165324) sits between icon_exit_cn and icon_exit_pressed
     * (2131165325).
     */
    public static final int icon_exit = 2131165322;
    public static final int icon_exit_cn = 2131165323;
    public static final int icon_exit_cn_pressed = 2131165324;
    public static final int icon_exit_pressed = 2131165325;
    public static final int menu_send = 2131165326;
    public static final int new_qr_code_wrong = 2131165327;
    /**
     * From here through seewoos_sure_btn_selector the IDs are consecutive, 2131165340 to
     * 2131165385. Where the names sort that way, a _bg entry comes just before its _normal and
     * _pressed states, for example num_btn_left_bg 2131165343, then 2131165344 and 2131165345.
     */
    public static final int num_btn_delete = 2131165340;
    public static final int num_btn_delete_normal = 2131165341;
    public static final int num_btn_delete_pressed = 2131165342;
    public static final int num_btn_left_bg = 2131165343;
    public static final int num_btn_left_normal = 2131165344;
    public static final int num_btn_left_pressed = 2131165345;
    public static final int num_btn_right_bg = 2131165346;
    public static final int num_btn_right_normal = 2131165347;
    public static final int num_btn_right_pressed = 2131165348;
    public static final int num_button_bg = 2131165349;
    public static final int num_button_normal = 2131165350;
    public static final int num_button_pressed = 2131165351;
    public static final int num_keyboard_bg = 2131165352;
    public static final int prowise_dialog_bg = 2131165353;
    public static final int prowise_dialog_button = 2131165354;
    /**
     * qr_code_wrong, new_qr_code_wrong and qrcode_error are three distinct IDs.
     */
    public static final int qr_code_wrong = 2131165355;
    public static final int qrcode_bg = 2131165356;
    public static final int qrcode_check_button = 2131165357;
    public static final int qrcode_error = 2131165358;
    public static final int qrcode_error_retry = 2131165359;
    public static final int qrcode_error_retry_normal = 2131165360;
    public static final int qrcode_error_retry_pressed = 2131165361;
    public static final int qrcode_locked = 2131165362;
    public static final int qrcode_unlock = 2131165363;
    public static final int seewoos_btn_text_color_selector = 2131165364;
    public static final int seewoos_cancel_btn_selector = 2131165365;
    public static final int seewoos_dialog_bottom_background = 2131165366;
    public static final int seewoos_dialog_btn_left_normal = 2131165367;
    public static final int seewoos_dialog_btn_left_pressed = 2131165368;
    public static final int seewoos_dialog_btn_mid_normal = 2131165369;
    public static final int seewoos_dialog_btn_mid_pressed = 2131165370;
    public static final int seewoos_dialog_btn_right_normal = 2131165371;
    public static final int seewoos_dialog_btn_right_pressed = 2131165372;
    public static final int seewoos_dialog_loading_bg = 2131165373;
    public static final int seewoos_dialog_mid_background = 2131165374;
    public static final int seewoos_dialog_single_btn_normal = 2131165375;
    public static final int seewoos_dialog_single_btn_pressed = 2131165376;
    public static final int seewoos_dialog_title_background = 2131165377;
    public static final int seewoos_edit_background = 2131165378;
    public static final int seewoos_neu_btn_selector = 2131165379;
    public static final int seewoos_radio_btn_normal = 2131165380;
    public static final int seewoos_radio_btn_pressed = 2131165381;
    public static final int seewoos_radio_btn_selector = 2131165382;
    public static final int seewoos_scrollbar = 2131165383;
    public static final int seewoos_single_btn_selector = 2131165384;
    public static final int seewoos_sure_btn_selector = 2131165385;
    /**
     * This value follows seewoos_sure_btn_selector (2131165385) after a gap of 32 IDs. The three
     * wps entries below are consecutive from 2131165422.
     */
    public static final int toast_background_standard_blue = 2131165418;
    public static final int wps_send = 2131165422;
    public static final int wps_send_cn = 2131165423;
    public static final int wps_send_cn_pressed = 2131165424;

}
