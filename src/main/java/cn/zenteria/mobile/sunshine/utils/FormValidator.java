package cn.zenteria.mobile.sunshine.utils;

import java.util.regex.Pattern;

/**
 * Checks the form fields the member screens send: mobile number and e-mail.
 */
public final class FormValidator {

	/**
	 * Exactly 11 digits, the first a 1, with no spaces or signs.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	/**
	 * The domain needs at least one dot, so a@b fails.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private FormValidator() {
	}

	public static boolean isValidPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean isValidEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
