/*
 * Validates form input with static range and format checks and gathers the failures on an
 * instance. Callers create a Validation with a Context and call check once per field, passing a
 * TYPE_ constant, a string resource for the message and the value, then read isValid and
 * getErrorMsg. Results accumulate in one ValidationResult: any failed check marks it invalid and
 * appends its message, and getErrorMsg reports the first failure.
 */
package com.solnotec;

import android.content.Context;
import android.text.TextUtils;

import com.solnotec.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validation {

  public static final int TYPE_EMAIL = 1;

  public static final int TYPE_PASSWORD = 2;

  public static final int TYPE_PHONE = 3;

  public static final int TYPE_NAME = 4;

  public static final int TYPE_DATE = 5;

  public static final int TYPE_PACKAGE_SIZE = 6;

  public static final int TYPE_NOTE = 7;

  public static final int TYPE_STRING_EQUALS = 8;

  public static final int TYPE_STRING_NOT_EMPTY = 9;

  public static final int TYPE_NOT_NULL = 10;

  public static final int TYPE_MONEY = 11;

  public static final int TYPE_STAR = 12;

  public static final int TYPE_BANK_NUMBER = 13;

  public static final int TYPE_STRING_NOT_EQUALS = 14;

  protected ValidationResult mResult;
  protected Context mContext;

  public Validation(Context context) {
    mResult = new ValidationResult();
    this.mContext = context;
  }

  /**
   * Accepts the range (0, 5]: 0 fails, 0.5 and 5 pass, and 5.1 fails.
   */
  public static boolean isValidStar(float num) {
    return (num > 0 && num <= 5);
  }

  /**
   * A null array fails, while an empty one passes because none of its elements is null.
   */
  public static <T> boolean isNotNull(T... objects) {
    if (objects == null) {
      return false;
    }
    boolean result = true;
    for (T object : objects) {
      if (object == null) {
        result = false;
        break;
      }
    }
    return result;
  }

  /**
   * Passing no strings returns true; a null array would throw when iterated.
   */
  public static boolean isStringNotEmpty(String... str) {
    boolean result = true;
    for (String s : str) {
      if (TextUtils.isEmpty(s)) {
        result = false;
        break;
      }
    }
    return result;
  }

  /**
   * Two empty or null strings do not count as equal here, so TYPE_STRING_NOT_EQUALS passes for
   * them.
   */
  public static boolean isStringEquals(String str1, String str2) {
    return isStringNotEmpty(str1, str2) && str1.equals(str2);
  }

  /**
   * Accepts a length from 1 to 29; a 30-character name fails.
   */
  public static boolean isValidName(String name) {
    return isStringNotEmpty(name) && name.length() < 30;
  }

  /**
   * Compares against the value DateTimeUtils.getStartOfDateTimeStamp gives for the current time;
   * an equal value passes.
   */
  public static boolean isValidDate(long date) {
    long today = DateTimeUtils.getStartOfDateTimeStamp(System.currentTimeMillis());
    return date >= today;
  }

  public static boolean isValidPackageSize(float size) {
    return size > 0f;
  }

  public static boolean isValidMoney(double money) {
    return money > 0;
  }

  public static boolean isValidNote(String note) {
    return isStringNotEmpty(note) && note.length() < 200;
  }

  public static boolean isValidReportNote(String note) {
    return isStringNotEmpty(note) && note.length() < 100;
  }

  /**
   * Needs 11 to 19 characters, so a 10- or 20-character number fails.
   */
  public static boolean isValidBankNumber(String bankNumber) {
    return isStringNotEmpty(bankNumber) && bankNumber.length() > 10 && bankNumber.length() < 20;
  }

  public static boolean isValidEmail(String email) {
    String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    Pattern pattern = Pattern.compile(EMAIL_PATTERN);
    Matcher matcher = pattern.matcher(email);
    return matcher.matches();

  }

  public static boolean isValidPassword(String pass) {
    return isStringNotEmpty(pass) && pass.length() >= 6;
  }

  /**
   * T is erased, so each cast unboxes the element: TYPE_DATE needs a Long, TYPE_PACKAGE_SIZE and
   * TYPE_STAR a Float, and TYPE_MONEY a Double. An Integer such as 5 for TYPE_MONEY throws
   * ClassCastException. Only the two string-comparison types read a second param.
   */
  @SuppressWarnings("unchecked")
  protected <T> void check(int type, int msg, T... params) {
    boolean res = true;
    // A type with no case here, such as TYPE_PHONE, leaves res true and records nothing.
    switch (type) {
      case TYPE_EMAIL:
        res = isValidEmail((String)params[0]);
        break;
      case TYPE_NAME:
        res = isValidName((String)params[0]);
        break;
      case TYPE_DATE:
        res = isValidDate((long)params[0]);
        break;
      case TYPE_PASSWORD:
        res = isValidPassword((String)params[0]);
        break;
      case TYPE_PACKAGE_SIZE:
        res = isValidPackageSize((float)params[0]);
        break;
      case TYPE_NOTE:
        res = isValidNote((String)params[0]);
        break;
      case TYPE_STRING_EQUALS:
        res = isStringEquals((String)params[0], (String)params[1]);
        break;
      case TYPE_STRING_NOT_EQUALS:
        res = !isStringEquals((String)params[0], (String)params[1]);
        break;
      case TYPE_STRING_NOT_EMPTY:
        res = isStringNotEmpty((String)params[0]);
        break;
      case TYPE_NOT_NULL:
        res = isNotNull(params[0]);
        break;
      case TYPE_MONEY:
        res = isValidMoney((double)params[0]);
        break;
      case TYPE_STAR:
        res = isValidStar((Float)params[0]);
        break;
      case TYPE_BANK_NUMBER:
        res = isValidBankNumber((String)params[0]);
        break;
    }
    // Only failures touch the result, so a later passing check never clears an earlier failure;
    // call getResult().reset() to start over.
    if (!res) {
      mResult.setIsValid(res);
      mResult.addError(mContext.getString(msg));
    }
  }

  public ValidationResult getResult() {
    return mResult;
  }

  public boolean isValid() {
    return mResult.isValid();
  }

  public String getErrorMsg() {
    // Returns the first recorded error. With none recorded, as when every check passed, get(0)
    // throws IndexOutOfBoundsException.
    return mResult.getErrors().get(0);
  }

  /**
   * An inner, non-static class, so each instance belongs to a Validation.
   */
  public class ValidationResult {

    private boolean isValid;
    private List<String> mErrors;

    public ValidationResult() {
      reset();
    }

    public void reset() {
      isValid = true;
      // Assigns a new list, so a list obtained earlier from getErrors keeps the old errors.
      mErrors = new ArrayList<>();
    }

    public void addError(String error) {
      mErrors.add(error);
    }

    public boolean isValid() {
      return isValid;
    }

    public void setIsValid(boolean isValid) {
      this.isValid = isValid;
    }

    public List<String> getErrors() {
      return mErrors;
    }

    /**
     * Changes only the errors; isValid keeps its current value.
     */
    public void setErrors(List<String> mErrors) {
      this.mErrors = mErrors;
    }

  }


}
