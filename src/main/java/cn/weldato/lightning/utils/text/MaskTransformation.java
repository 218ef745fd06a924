package cn.weldato.lightning.utils.text;

import android.text.method.PasswordTransformationMethod;

/**
 * Shows what is typed as dots, as a password field does; the text itself stays as typed.
 */
public class MaskTransformation extends PasswordTransformationMethod {
}
