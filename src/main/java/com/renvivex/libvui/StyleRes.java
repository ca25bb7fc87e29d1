/*
 * Fixed int IDs for style resources, kept equal by hand to the IDs in the packaged resources.
 */
package com.renvivex.libvui;

/**
 * style 资源 ID
 */
public final class StyleRes {


    /**
     * Values ascend in character-code order of the names. Capitals sort before lowercase, so
     * qrcode_checkbox_style comes last. DialogText_Title (2131689646) precedes Dialog_RadioButton
     * (2131689647) because 'T' sorts before '_'.
     */
    public static final int AppBaseTheme = 2131689477;
    public static final int AppLockClickTextStyle = 2131689478;
    public static final int AppTheme = 2131689479;
    public static final int DialogLayout = 2131689636;
    public static final int DialogLayout_Button = 2131689637;
    public static final int DialogLayout_Content = 2131689638;
    public static final int DialogLayout_Title = 2131689639;
    public static final int DialogText = 2131689640;
    public static final int DialogText_Button = 2131689641;
    public static final int DialogText_EditText_Content = 2131689642;
    public static final int DialogText_EditText_Message = 2131689643;
    public static final int DialogText_Hint = 2131689644;
    public static final int DialogText_Message = 2131689645;
    public static final int DialogText_Title = 2131689646;
    public static final int Dialog_RadioButton = 2131689647;
    public static final int LoadingDialog = 2131689648;
    public static final int LockPointDialog = 2131689649;
    /**
     * ProwiseDialog and RenvivexDialog are separate styles, 18 IDs apart.
     */
    public static final int ProwiseDialog = 2131689662;
    public static final int RenvivexDialog = 2131689680;
    public static final int ToastRootLayout = 2131689768;
    public static final int ToastText = 2131689769;
    public static final int qrcode_checkbox_style = 2131689846;

}
