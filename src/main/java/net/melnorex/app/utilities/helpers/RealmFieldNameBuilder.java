package net.melnorex.app.utilities.helpers;

/**
 * A builder for Realm field names.
 */
public class RealmFieldNameBuilder {

  /**
   * The currently built Realm field name.
   */
  public final StringBuilder mRealField = new StringBuilder();

  /**
   * Creates a new builder for Realm field names that start with the given name.
   *
   * @param pInitialName The initial name.
   */
  public RealmFieldNameBuilder(final String pInitialName) {
    mRealField.append(pInitialName);
  }

  /**
   * Appends the simple name of the given Java {@link Class} object as the next node to the currently built field name.
   *
   * @param pClass The {@link Class} instance whose simple-name shall be appended.
   */
  public final void appendClassName(final Class pClass) {
    // Only the simple name is used, without the package, e.g. a builder started with "a" plus
    // String.class gives "a.String".
    mRealField.append('.').append(pClass.getSimpleName());
  }

  /**
   * Adds the given Realm field name to the currently built field name. The currently built field name is not cleared before the other field name is added. Both field names get separated by a dot.
   *
   * @param pRealField The Realm field name to be added.
   */
  public final void appendField(final String pRealField) {
    // E.g. "recipients" plus "id" gives "recipients.id"; an empty argument leaves a trailing dot.
    mRealField.append('.').append(pRealField);
  }
}
