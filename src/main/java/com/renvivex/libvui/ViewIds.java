/*
 * Fixed int IDs for views. Nothing derives them, so each literal must equal the ID that the
 * packaged resources give that view. The IDs rise in name order, so neighbouring values follow
 * spelling rather than screen position or numeric meaning, with gaps where IDs are not listed.
 */
package com.renvivex.libvui;

/**
 * view 资源 ID
 */
public final class ViewIds {


    public static final int animation_view = 2131230790;
    public static final int app_lock_back = 2131230791;
    public static final int app_lock_bottom_cut = 2131230792;
    public static final int app_lock_bottom_cut_1 = 2131230793;
    public static final int app_lock_center_cut = 2131230794;
    public static final int app_lock_delete = 2131230795;
    public static final int app_lock_forget_password = 2131230796;
    public static final int app_lock_forget_password_layout = 2131230797;
    /**
     * The four input entries also follow spelling rather than position: bottom, center, first,
     * top.
     */
    public static final int app_lock_input_bottom = 2131230798;
    public static final int app_lock_input_center = 2131230799;
    public static final int app_lock_input_first = 2131230800;
    public static final int app_lock_input_top = 2131230801;
    /**
     * The app_lock_num constants are in alphabetical order, not digit order: app_lock_num_eight is
     * 2131230802 and app_lock_num_zero is 2131230811. Adding a digit to one of them therefore does
     * not give another digit's ID.
     */
    public static final int app_lock_num_eight = 2131230802;
    public static final int app_lock_num_five = 2131230803;
    public static final int app_lock_num_four = 2131230804;
    public static final int app_lock_num_nine = 2131230805;
    public static final int app_lock_num_one = 2131230806;
    public static final int app_lock_num_seven = 2131230807;
    public static final int app_lock_num_six = 2131230808;
    public static final int app_lock_num_three = 2131230809;
    public static final int app_lock_num_two = 2131230810;
    public static final int app_lock_num_zero = 2131230811;
    public static final int app_lock_point_content = 2131230812;
    /**
     * Likewise first, fourth, second and third take 2131230813 to 2131230816 in that order, so the
     * fourth point's ID lies between the first and second.
     */
    public static final int app_lock_point_first = 2131230813;
    public static final int app_lock_point_fourth = 2131230814;
    public static final int app_lock_point_second = 2131230815;
    public static final int app_lock_point_third = 2131230816;
    public static final int app_lock_point_title = 2131230817;
    public static final int app_lock_top_cut = 2131230818;
    public static final int app_lock_top_cut_1 = 2131230819;
    public static final int bottom_layout = 2131230832;
    public static final int content = 2131230845;
    public static final int down_tv = 2131230867;
    public static final int edit_text = 2131230878;
    public static final int error_imageView = 2131230881;
    public static final int message = 2131230920;
    public static final int message_textview = 2131230921;
    /**
     * negativeButton and neutralButton are adjacent, but positiveButton sits apart at 2131230957.
     */
    public static final int negativeButton = 2131230925;
    public static final int neutralButton = 2131230926;
    /**
     * num_0 to num_9 are consecutive, 2131230933 to 2131230942, so in these values num_0 + 5
     * equals num_5. num_back, num_cancel, num_keyboard_option_layout and num_ok follow at
     * 2131230943 to 2131230946.
     */
    public static final int num_0 = 2131230933;
    public static final int num_1 = 2131230934;
    public static final int num_2 = 2131230935;
    public static final int num_3 = 2131230936;
    public static final int num_4 = 2131230937;
    public static final int num_5 = 2131230938;
    public static final int num_6 = 2131230939;
    public static final int num_7 = 2131230940;
    public static final int num_8 = 2131230941;
    public static final int num_9 = 2131230942;
    public static final int num_back = 2131230943;
    public static final int num_cancel = 2131230944;
    public static final int num_keyboard_option_layout = 2131230945;
    public static final int num_ok = 2131230946;
    public static final int positiveButton = 2131230957;
    public static final int qr_code = 2131230961;
    /**
     * qrcode_err_imageview through qrcode_tips_textview run without gaps from 2131230962 to
     * 2131230977. qr_code is a separate ID just before them.
     */
    public static final int qrcode_err_imageview = 2131230962;
    public static final int qrcode_error_layout = 2131230963;
    public static final int qrcode_error_retry_buton = 2131230964;
    public static final int qrcode_error_textView = 2131230965;
    public static final int qrcode_imageview = 2131230966;
    public static final int qrcode_info_layout = 2131230967;
    public static final int qrcode_loadingview = 2131230968;
    public static final int qrcode_lock_layout = 2131230969;
    public static final int qrcode_lock_pwd_layout = 2131230970;
    public static final int qrcode_pwd_checkbox = 2131230971;
    public static final int qrcode_pwd_edittext = 2131230972;
    public static final int qrcode_pwd_info = 2131230973;
    public static final int qrcode_pwd_title = 2131230974;
    public static final int qrcode_sub_textview = 2131230975;
    public static final int qrcode_textview = 2131230976;
    public static final int qrcode_tips_textview = 2131230977;
    public static final int radio_group = 2131230979;
    public static final int root_layout = 2131230988;
    public static final int scale_tv = 2131230990;
    /**
     * title jumps to 2131231070 after scale_tv's 2131230990, a gap of 79 IDs.
     */
    public static final int title = 2131231070;
    public static final int under_tv = 2131231094;

}
