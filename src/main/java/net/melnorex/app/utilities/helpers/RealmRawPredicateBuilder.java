package net.melnorex.app.utilities.helpers;

import unnamed.CommonUtils2;

/**
 * Allows the creation of Realm raw predicates.
 */
public class RealmRawPredicateBuilder {
  /**
   * The currently built raw predicate.
   */
  public final StringBuilder mRawQuery;

  /**
   * Creates a new builder.
   */
  public RealmRawPredicateBuilder() {
    mRawQuery = new StringBuilder();
  }

  /**
   * Appends an "AND" to the currently built raw predicate.
   */
  public final void appendAnd() {
    // Adds only the leading space; the next condition or field path adds its own, so "a", AND, "b"
    // gives "a AND b".
    mRawQuery.append(" AND");
  }

  /**
   * Adds the given predicate condition to the currently built raw predicate. If the currently built predicate is not empty yet, the given raw predicate gets separated by a space.
   *
   * @param pPredicate The raw predicate to append.
   */
  public final void appendCondition(final String pPredicate) {
    // Only an empty predicate gets no separator, so the first part never has a leading space.
    if (mRawQuery.length() > 0)
      mRawQuery.append(' ');
    mRawQuery.append(pPredicate);
  }

  /**
   * Adds the given Realm field name to the currently built raw predicate condition. If the currently built predicate is not empty yet, the given raw predicate gets separated by a space.
   *
   * @param pFieldName The {@link RealmFieldNameBuilder} that contains the Realm field name to append.
   */
  public final void appendFieldPath(final RealmFieldNameBuilder pFieldName) {
    if (mRawQuery.length() > 0)
      mRawQuery.append(' ');
    mRawQuery.append(pFieldName.mRealField.toString());
  }

  /**
   * Appends ".@count == 0" to the currently built raw predicate. This method expects a field path to already be built. For example: "foo" is currently built as field path and calling this method changes it to "foo.@count == 0".
   */
  public final void appendCountZero() {
    mRawQuery.append(".@count == 0");
  }

  /**
   * Appends "NOT ALL recipients IN " followed by the given field path to the currently built raw predicate.
   */
  public final void appendNotAllRecipientsIn(final RealmFieldNameBuilder pFieldName) {
    if (mRawQuery.length() > 0)
      mRawQuery.append(' ');
    // E.g. an existing "a" with the path "b.c" gives "a NOT ALL recipients IN b.c".
    CommonUtils2.appendAll(mRawQuery, "NOT ALL ", "recipients", " IN ");
    mRawQuery.append(pFieldName.mRealField.toString());
  }
}
