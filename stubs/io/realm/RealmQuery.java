// Stand-in for Realm Java's io.realm.RealmQuery: conditions on the fields of stored objects (read by
// reflection; a dotted name follows links and lists, a list matching when any element does),
// combined with and/or/not and groups, then sorted. findAll gives live
// results that run the query again when the store changed.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Conditions become Java predicates that are only tried when run() walks the rows, so nothing is
 * checked when a condition is added. Realm reports an unknown field or a value of the wrong type
 * at that point. Here a mismatch, such as a String field compared with an Integer, just matches no
 * row, because same() then falls back to Objects.equals.
 */
public class RealmQuery<E> {

    final RealmStore store;
    final String className;
    final Class<E> clazz;
    private final Supplier<List<Object>> source;

    /** Groups being built: each a list of OR-ed terms, each term a list of AND-ed conditions. */
    private final ArrayList<List<List<Predicate<Object>>>> groups = new ArrayList<>();
    private final ArrayList<Boolean> groupNegated = new ArrayList<>();
    private boolean negateNext;
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(RealmStore store, String className, Supplier<List<Object>> source, Class<E> clazz) {
        this.store = store;
        this.className = className;
        this.source = source;
        this.clazz = clazz;
        groups.add(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    // ---- building ----------------------------------------------------------------------------

    private RealmQuery<E> add(Predicate<Object> condition) {
        if (negateNext) {
            condition = condition.negate();
            negateNext = false;
        }
        List<List<Predicate<Object>>> group = groups.get(groups.size() - 1);
        group.get(group.size() - 1).add(condition);
        return this;
    }

    /** Objects whose field (a link or a list) holds the given object: a @LinkingObjects field's query. */
    RealmQuery<E> linkingTo(String fieldName, Object target) {
        return any(fieldName, value -> value == target);
    }

    /** A condition on the values a field path reaches; true when any of them matches. */
    private RealmQuery<E> any(String fieldName, Predicate<Object> test) {
        return add(row -> {
            for (Object value : values(row, fieldName, true)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The values a dotted field path reaches from a row, through links and lists. */
    static List<Object> values(Object row, String path, boolean flattenLast) {
        List<Object> current = Collections.singletonList(row);
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object v = RealmStore.get(o, parts[i]);
                if (v instanceof RealmList && (i < parts.length - 1 || flattenLast)) {
                    next.addAll((RealmList<?>) v);
                } else if (v == null && i < parts.length - 1) {
                    continue;
                } else {
                    next.add(v);
                }
            }
            current = next;
        }
        return current;
    }

    public RealmQuery<E> beginGroup() {
        groups.add(newGroup());
        groupNegated.add(negateNext);
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing beginGroup() before endGroup()");
        }
        List<List<Predicate<Object>>> group = groups.remove(groups.size() - 1);
        boolean negated = groupNegated.remove(groupNegated.size() - 1);
        Predicate<Object> p = combine(group);
        negateNext = negated;
        return add(p);
    }

    public RealmQuery<E> or() {
        groups.get(groups.size() - 1).add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    private static Predicate<Object> combine(List<List<Predicate<Object>>> group) {
        return row -> {
            boolean anyTerm = false;
            for (List<Predicate<Object>> term : group) {
                if (term.isEmpty()) {
                    continue;
                }
                anyTerm = true;
                boolean all = true;
                for (Predicate<Object> c : term) {
                    if (!c.test(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return !anyTerm;
        };
    }

    // ---- conditions --------------------------------------------------------------------------

    static boolean same(Object a, Object b, Case casing) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        // equalsIgnoreCase folds the case of letters of any script, while Realm's Case.INSENSITIVE
        // folds only Latin characters. So two Greek or Cyrillic strings that differ only in case
        // match here but not in Realm.
        if (a instanceof String && b instanceof String && casing == Case.INSENSITIVE) {
            return ((String) a).equalsIgnoreCase((String) b);
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return java.util.Arrays.equals((byte[]) a, (byte[]) b);
        }
        return Objects.equals(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        return ((Comparable) a).compareTo(b);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return any(fieldName, v -> same(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return any(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return any(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    private RealmQuery<E> in(String fieldName, Object[] values, Case casing) {
        if (values == null || values.length == 0) {
            return add(row -> false);
        }
        return any(fieldName, v -> {
            for (Object value : values) {
                if (same(v, value, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return in(fieldName, (Object[]) values, casing);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(row -> {
            List<Object> vs = values(row, fieldName, false);
            return vs.isEmpty() || vs.contains(null);
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(row -> {
            for (Object v : values(row, fieldName, false)) {
                if (v != null) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Empty: a list with no elements, an empty string or byte array; null links count as empty. */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(row -> {
            for (Object v : values(row, fieldName, false)) {
                if (!empty(v)) {
                    return false;
                }
            }
            return true;
        });
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(row -> {
            for (Object v : values(row, fieldName, false)) {
                if (!empty(v)) {
                    return true;
                }
            }
            return false;
        });
    }

    private static boolean empty(Object v) {
        return v == null || (v instanceof Collection && ((Collection<?>) v).isEmpty())
                || (v instanceof String && ((String) v).isEmpty()) || (v instanceof byte[] && ((byte[]) v).length == 0);
    }

    // ---- raw predicates ------------------------------------------------------------------------

    /**
     * A condition in Realm's query language, in the forms the app writes: "path.@count op n"
     * (path may step through "@links.Class.field", or be "@links" for all links to the object),
     * "[NOT] ALL list IN path", joined by AND / OR (AND first) and grouped with parentheses.
     */
    public RealmQuery<E> rawPredicate(String predicate, Object... arguments) {
        // The arguments are never read, so a placeholder such as $0 is not filled in as Realm
        // does. After a comparison operator, it reaches Long.parseLong and throws
        // NumberFormatException.
        java.util.List<String> tokens = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\(|\\)|==|!=|>=|<=|>|<|[^\\s()=!<>]+").matcher(predicate);
        while (m.find()) {
            tokens.add(m.group());
        }
        int[] at = {0};
        Predicate<Object> p = parseOr(tokens, at);
        if (at[0] != tokens.size()) {
            throw new IllegalArgumentException("Illegal Argument: Invalid predicate: " + predicate);
        }
        return add(p);
    }

    private Predicate<Object> parseOr(List<String> t, int[] at) {
        Predicate<Object> p = parseAnd(t, at);
        while (at[0] < t.size() && (t.get(at[0]).equalsIgnoreCase("or") || t.get(at[0]).equals("||"))) {
            at[0]++;
            p = p.or(parseAnd(t, at));
        }
        return p;
    }

    private Predicate<Object> parseAnd(List<String> t, int[] at) {
        Predicate<Object> p = parseAtom(t, at);
        while (at[0] < t.size() && (t.get(at[0]).equalsIgnoreCase("and") || t.get(at[0]).equals("&&"))) {
            at[0]++;
            p = p.and(parseAtom(t, at));
        }
        return p;
    }

    private Predicate<Object> parseAtom(List<String> t, int[] at) {
        String tok = t.get(at[0]++);
        if (tok.equals("(")) {
            Predicate<Object> p = parseOr(t, at);
            at[0]++;
            return p;
        }
        if (tok.equalsIgnoreCase("not") || tok.equals("!")) {
            return parseAtom(t, at).negate();
        }
        if (tok.equalsIgnoreCase("all")) {
            String listPath = t.get(at[0]++);
            if (!t.get(at[0]++).equalsIgnoreCase("in")) {
                throw new IllegalArgumentException("Illegal Argument: expected IN after ALL " + listPath);
            }
            String inPath = t.get(at[0]++);
            return row -> {
                List<Object> pool = reach(row, inPath);
                for (Object element : reach(row, listPath)) {
                    boolean found = false;
                    for (Object o : pool) {
                        found |= o == element;
                    }
                    if (!found) {
                        return false;
                    }
                }
                return true;
            };
        }
        String op = t.get(at[0]++);
        long value = Long.parseLong(t.get(at[0]++));
        // Only the count of a path can be compared. A condition on a field's own value, such as
        // age > 3, throws IllegalArgumentException here, though Realm's query language accepts it.
        // When the right side is not a whole number, NumberFormatException is thrown first.
        if (!tok.endsWith("@count") && !tok.endsWith("@size")) {
            throw new IllegalArgumentException("Illegal Argument: unsupported predicate on " + tok);
        }
        String path = tok.substring(0, tok.lastIndexOf('@'));
        String listPath = path.endsWith(".") ? path.substring(0, path.length() - 1) : path;
        return row -> {
            long n = reach(row, listPath).size();
            switch (op) {
                case "==": return n == value;
                case "!=": return n != value;
                case ">": return n > value;
                case ">=": return n >= value;
                case "<": return n < value;
                default: return n <= value;
            }
        };
    }

    /** All objects and values a path reaches, lists flattened, "@links" steps followed back. */
    private List<Object> reach(Object row, String path) {
        List<Object> current = new ArrayList<>(Collections.singletonList(row));
        String[] parts = path.isEmpty() ? new String[0] : path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            List<Object> next = new ArrayList<>();
            if (parts[i].equals("@links")) {
                String linkClass = i + 2 < parts.length + 1 && i + 1 < parts.length ? parts[i + 1] : null;
                String linkField = linkClass != null && i + 2 < parts.length ? parts[i + 2] : null;
                for (Object o : current) {
                    next.addAll(backlinks(o, linkClass, linkField));
                }
                i += linkField != null ? 2 : 0;
            } else {
                for (Object o : current) {
                    if (o == null) {
                        continue;
                    }
                    Object v = RealmStore.get(o, parts[i]);
                    if (v instanceof RealmList) {
                        next.addAll((RealmList<?>) v);
                    } else if (v != null) {
                        next.add(v);
                    }
                }
            }
            current = next;
        }
        return current;
    }

    /** The stored objects (of one class and field, or any) that link to the given object. */
    private List<Object> backlinks(Object target, String linkClass, String linkField) {
        List<Object> found = new ArrayList<>();
        List<String> classes;
        synchronized (store) {
            classes = new ArrayList<>(store.tables.keySet());
        }
        for (String c : classes) {
            if (linkClass != null && !c.equals(linkClass)) {
                continue;
            }
            for (Object row : store.rows(c)) {
                if (row instanceof DynamicRealmObject) {
                    continue;
                }
                for (java.lang.reflect.Field f : RealmStore.fields(row.getClass())) {
                    if (linkField != null && !RealmStore.nameOf(f).equals(linkField)) {
                        continue;
                    }
                    Object v = RealmStore.get(row, RealmStore.nameOf(f));
                    boolean links = v == target;
                    if (v instanceof RealmList) {
                        for (Object o : (RealmList<?>) v) {
                            links |= o == target;
                        }
                    }
                    if (links) {
                        found.add(row);
                        break;
                    }
                }
            }
        }
        return found;
    }

    // ---- order and shape ------------------------------------------------------------------------

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    // ---- running ------------------------------------------------------------------------------

    /** Runs the query over the source as it is now. */
    @SuppressWarnings("unchecked")
    List<E> run() {
        // Neither the calling thread nor whether a Realm is open is checked before running.
        // Realm's queries throw IllegalStateException when used from a thread other than their
        // Realm's, or after that Realm is closed.
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        Predicate<Object> condition = combine(groups.get(0));
        List<Object> rows = new ArrayList<>();
        for (Object row : source.get()) {
            if (row != null && !store.isDeleted(row) && condition.test(row)) {
                rows.add(row);
            }
        }
        if (!sortFields.isEmpty()) {
            Comparator<Object> order = null;
            for (int i = 0; i < sortFields.size(); i++) {
                final String f = sortFields.get(i);
                Comparator<Object> c = (a, b) -> compare(first(a, f), first(b, f));
                if (sortOrders.get(i) == Sort.DESCENDING) {
                    c = c.reversed();
                }
                order = order == null ? c : order.thenComparing(c);
            }
            rows.sort(order);
        }
        return (List<E>) rows;
    }

    private static Object first(Object row, String path) {
        List<Object> vs = values(row, path, false);
        return vs.isEmpty() ? null : vs.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, this, className, clazz);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return run().size();
    }
}
