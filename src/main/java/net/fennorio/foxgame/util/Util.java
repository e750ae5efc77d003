package net.fennorio.foxgame.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collector;
import java.util.stream.Collectors;

/**
 * Primitive manipulation methods for lists.
 *
 * This class is just a collection of static utility methods, all
 * related to manipulations of {@code List}s.
 */
public final class Util {

    /** Collector for a {@code List}.
     *
     * This method just delegates to {@code Collectors.toList()}.
     *
     * @param <T> the element type of the stream
     * @return a collector from a stream to a list
     * @deprecated Collectors.toList() gives no guarantees regarding mutability.
     */
    @Deprecated
    public static <T> Collector<T, ?, List<T>> mutableList() {
        return Collectors.toList();
    }


    /** A mutable list containing the specified elements.
     *
     * @param ts the elements to add to the list
     * @param <T> the element type
     * @return a mutable list containing {@param ts}.
     */
    public static <T> List<T> mutableList(T... ts) {
        List<T> tmp = new ArrayList<>(ts.length);
        for (T t : ts) {
            tmp.add(t);
        }
        return tmp;
    }


    /** Variadic wrapper for {@code Arrays.asList()}.
     *
     * @param ts any number of elements
     * @param <T> the element type
     * @return a fixed-size list containing {@param ts}
     */
    public static <T> List<T> list(T... ts) {
        return Arrays.asList(ts);
    }


    /** Makes an immutable view of {@param list}.
     *
     * When a list is to be exposed publicly, it is sometimes undesirable
     * for other code to be able to modify it.  This could, for example,
     * be so that the list cannot be emptied or modified by other code.
     *
     * The returned list is not a copy of the passed-in list.  This means
     * that changes made to the passed-in list will be visible in this
     * list.  If behavior should be completely independent, use {@code
     * copy}.
     *
     * The returned list does, however, not allow modifications.  Every
     * element-modifying operation will throw
     * {@code UnsupportedOperationException}.
     *
     * @param list the list to wrap to make unmodifiable
     * @param <T> the element type of the list
     * @return An immutable view of {@param list}.
     * @see #copy(List)
     */
    public static <T> List<T> immutable(List<T> list) {
        return Collections.unmodifiableList(list);
    }


    public static <T> Collection<T> immutable(Collection<T> collection) {
        return Collections.unmodifiableCollection(collection);
    }


    /** Makes an immutable copy of {@param list}.
     *
     * If defensive copying is desired, this method should be used.  It
     * is similar to {@code immutable} with the one difference that the
     * returned list does not reflect changes made to {@param list} after
     * this method is called.
     *
     * @param list the list to copy
     * @param <T> the element type of the list
     * @return An immutable list distinct from {@param list}
     */
    public static <T> List<T> copy(List<T> list) {
        // Copies first, so later changes to the argument do not show through.
        return immutable(mutableList(list));
    }


    /** Makes a mutable copy of {@param list}.
     *
     * @param list the list to copy
     * @param <T> the element type of the list
     * @return A mutable list isomorphic to {@param list}
     * @deprecated Use {mutableList(Collection<T>)} instead
     */
    @Deprecated
    public static <T> List<T> mutableCopy(List<T> list) {
        return new ArrayList<>(list);
    }


    /** Makes a mutable copy of {@param list}.
     *
     * @param list the collection to copy
     * @param <T> the element type of the collection
     * @return A mutable list isomorphic to {@param list}
     */
    public static <T> List<T> mutableList(Collection<T> list) {
        return new ArrayList<>(list);
    }


    /** Makes an immutable copy of {@param list}, sorted according to
     *  {@code compareTo}.
     *
     * Like {@code copy()}, this returns a defensive immutable
     * copy.  Also like {@code copy} the resulting copy is
     * distinct from {@param list}.
     *
     * @param list the list to sort
     * @param <T> the element type of the list
     * @return An immutable copy of {@param list}, sorted according to
     * {@code compareTo}
     */
    public static <T extends Comparable<? super T>> List<T> sorted(Collection<T> list) {
        List<T> tmp = mutableList(list);
        Collections.sort(tmp);
        return immutable(tmp);
    }


    /** Makes an immutable copy of {@param list}, sorted according to
     * {@param cmp}.
     *
     * Like {@code copy()}, this returns a defensive immutable
     * copy.  Also like {@code copy} the resulting copy is
     * distinct from {@param list}.
     *
     * @param list the list to sort
     * @param cmp the comparator to sort with
     * @param <T> the element type of the list
     * @return An immutable copy of {@param list}, sorted according to
     * {@param cmp}.
     */
    public static <T> List<T> sorted(Collection<T> list, Comparator<T> cmp) {
        List<T> tmp = mutableList(list);
        Collections.sort(tmp, cmp);
        return immutable(tmp);
    }


    /** Conjoins a list with an element.
     *
     * The result is a new list, distinct from {@param list}, which
     * itself is left unchanged.
     *
     * @param list the list to extend
     * @param extra the element to add
     * @param <T> the element type
     * @return {@param list} with {@param extra} attached to the end
     */
    public static <T> List<T> conj(List<T> list, T extra) {
        // Never alters the given list, so shared histories and moves stay unchanged.
        List<T> extended = new ArrayList<>(list.size() + 1);
        extended.addAll(list);
        extended.add(extra);
        return extended;
    }

}
