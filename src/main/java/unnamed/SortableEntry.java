/*
 * Pairs a key with a value and two long fields, weight and priority, and gives the pair
 * value-based equality but weight-based ordering. equals, hashCode and the value helpers look only
 * at value, while compareTo and the compare helpers look only at weight, so two entries can be
 * equal yet sort apart, or sort together yet be unequal. The class also holds static helpers for
 * other types: a flag test on a PlayerRecord, a pair writer for Element arrays, and a CacheState
 * comparator that picks its key by a type code.
 */
package unnamed;

/**
 * Implements raw Comparable; compareTo casts its argument, so comparing with any other type throws
 * ClassCastException, which is wrapped.
 */
public final class SortableEntry implements Comparable {

    Object key;

    Object value;

    /**
     * The only ordering key; the constructor leaves it at 0.
     */
    long weight;

    long priority;

    static final int MIN_SIZE = 5;

    static final int MAX_SIZE = 10;

    static final int DEFAULT_CAPACITY = 93;

    /**
     * Same ordering as compareTo; the argument must be a SortableEntry.
     */
    public int compareKey(Object other) {
        return this.compareEntries((SortableEntry) other, -2024543738);
    }

    /**
     * Weight and priority start at 0, so new entries all compare equal until their weight is set.
     */
    SortableEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // The argument must be a SortableEntry: anything else, including null, throws
        // IllegalArgumentException (wrapped) rather than returning false. A null value field
        // throws NullPointerException.
        try {
            if (other instanceof SortableEntry) {
                SortableEntry entry = (SortableEntry) other;
                return this.value.equals(entry.value);
            } else {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qo.equals(" + ')');
        }
    }

    /**
     * Returns the active flag of the record's status object.
     */
    public static boolean isFlagged(PlayerRecord flagged) {
        return flagged.status.isActive(1732998512);
    }

    /**
     * Both weights are multiplied by the same constant in 64-bit arithmetic, which wraps on
     * overflow, and the products are compared to give -1, 0 or 1; equal weights always give 0.
     */
    int compareWeight(SortableEntry other) {
        if (this.weight * 4615669255705907099L < 4615669255705907099L * other.weight) {
            return -1;
        } else {
            return this.weight * 4615669255705907099L > 4615669255705907099L * other.weight ? 1 : 0;
        }
    }

    @Override
    public int compareTo(Object other) {
        try {
            SortableEntry entry = (SortableEntry) other;
            return this.compareEntries(entry, -1515513014);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qo.compareTo(" + ')');
        }
    }

    /**
     * Writes first and second at the same index of the element's two parallel arrays. A null
     * firstValues throws before either write; an index outside an array throws, and if only
     * secondValues is too short, first has already been written.
     */
    static final void setElementPair(Element element, int index, int first, int second, int unused) {
        try {
            if (null == element.firstValues) {
                throw new RuntimeException();
            } else {
                element.firstValues[index] = first;
                element.secondValues[index] = second;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qo.al(" + ')');
        }
    }

    /**
     * Hashes the value alone, consistent with equals.
     */
    public int valueHashCode() {
        return this.value.hashCode();
    }

    public int valueHash() {
        return this.value.hashCode();
    }

    /**
     * Static form of compareWeight, with the same scaled products.
     */
    public static int compareWeights(SortableEntry first, SortableEntry second) {
        if (first.weight * 4615669255705907099L < 4615669255705907099L * second.weight) {
            return -1;
        } else {
            return first.weight * 4615669255705907099L > 4615669255705907099L * second.weight ? 1 : 0;
        }
    }

    /**
     * Same comparison as compareWeights.
     */
    public static int compareByWeight(SortableEntry first, SortableEntry second) {
        if (first.weight * 4615669255705907099L < 4615669255705907099L * second.weight) {
            return -1;
        } else {
            return first.weight * 4615669255705907099L > 4615669255705907099L * second.weight ? 1 : 0;
        }
    }

    /**
     * Same comparison as compareWeight.
     */
    int compareWeightTo(SortableEntry other) {
        if (this.weight * 4615669255705907099L < 4615669255705907099L * other.weight) {
            return -1;
        } else {
            return this.weight * 4615669255705907099L > 4615669255705907099L * other.weight ? 1 : 0;
        }
    }

    /**
     * Hash from the value alone, matching equals; a null value throws, wrapped.
     */
    @Override
    public int hashCode() {
        try {
            return this.value.hashCode();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qo.hashCode(" + ')');
        }
    }

    /**
     * Weight comparison in which the "less than" case returns -1 only when n is below -1330552084
     * and otherwise throws IllegalStateException; the greater and equal cases ignore n. Every
     * shown caller passes a value below that bound.
     */
    int compareEntries(SortableEntry other, int n) {
        try {
            if (this.weight * 4615669255705907099L < 4615669255705907099L * other.weight) {
                if (n >= -1330552084) {
                    throw new IllegalStateException();
                } else {
                    return -1;
                }
            } else {
                return this.weight * 4615669255705907099L > 4615669255705907099L * other.weight ? 1 : 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qo.aq(" + ')');
        }
    }

    /**
     * Same test as equals, without wrapping; a non-SortableEntry argument throws
     * IllegalArgumentException.
     */
    public boolean valueEquals(Object other) {
        if (other instanceof SortableEntry) {
            SortableEntry entry = (SortableEntry) other;
            return this.value.equals(entry.value);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static boolean valueEqualsStatic(SortableEntry self, Object other) {
        if (self == null) {
            self.compareTo(other);
        }

        // Compares values only, as equals does.
        if (other instanceof SortableEntry) {
            SortableEntry entry = (SortableEntry) other;
            return self.value.equals(entry.value);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Compares two CacheState records by a field chosen by type: 1 count, 2 order, 3 label, 4
     * primary, 5 active, 6 restricted, 7 special, and any other code id. A negative result puts
     * first before second. reverse is read only for types 1 and 3. check equal to 435052037 throws
     * in types 2 to 7, and in type 1 when reverse is false.
     */
    static int compareStates(CacheState first, CacheState second, int type, boolean reverse, int check) {
        try {
            int result;
            if (1 == type) {
                // Both counts go through the same scaling. Example: scaled counts 3 and -1 without
                // reverse become 3 and 2001, giving -1998, so first sorts first; with reverse the
                // -1 stays and the result is 4.
                result = first.population * -1577918565;
                int otherCount = second.population * -1577918565;
                if (!reverse) {
                    if (check == 435052037) {
                        throw new IllegalStateException();
                    }

                    // a missing count sorts after all real ones
                    if (result == -1) {
                        if (check == 435052037) {
                            throw new IllegalStateException();
                        }

                        result = 2001;
                    }

                    if (otherCount == -1) {
                        if (check == 435052037) {
                            throw new IllegalStateException();
                        }

                        otherCount = 2001;
                    }
                }

                return result - otherCount;
            } else {
                int value;
                if (type == 2) {
                    if (check == 435052037) {
                        throw new IllegalStateException();
                    }

                    // Difference of the two scaled order values; reverse has no effect here.
                    return first.order * -1287536749 - -1287536749 * second.order;
                } else if (type == 3) {
                    if (check == 435052037) {
                        throw new IllegalStateException();
                    }

                    // A "-" label sorts after other labels, or before them when reverse is set,
                    // and two "-" labels tie. Other labels use String.compareTo, which is
                    // case-sensitive and is not flipped by reverse.
                    if (first.label.equals("-")) {
                        if (check == 435052037) {
                            throw new IllegalStateException();
                        }

                        if (second.label.equals("-")) {
                            if (check == 435052037) {
                                throw new IllegalStateException();
                            }

                            return 0;
                        } else {
                            return reverse ? -1 : 1;
                        }
                    } else if (second.label.equals("-")) {
                        if (check == 435052037) {
                            throw new IllegalStateException();
                        }

                        if (reverse) {
                            if (check == 435052037) {
                                throw new IllegalStateException();
                            }

                            value = 1;
                        } else {
                            value = -1;
                        }

                        return value;
                    } else {
                        return first.label.compareTo(second.label);
                    }
                } else if (type == 4) {
                    if (check == 435052037) {
                        throw new IllegalStateException();
                    }

                    // A primary record sorts after a non-primary one (1 when only first is
                    // primary, -1 when only second is); types 5, 6 and 7 apply the same pattern to
                    // active, restricted and special.
                    if (CacheState.isPrimary(first, (byte) 0)) {
                        if (check == 435052037) {
                            throw new IllegalStateException();
                        } else if (CacheState.isPrimary(second, (byte) 0)) {
                            if (check == 435052037) {
                                throw new IllegalStateException();
                            } else {
                                result = 0;
                            }
                        } else {
                            result = 1;
                        }
                    } else if (CacheState.isPrimary(second, (byte) 0)) {
                        if (check == 435052037) {
                            throw new IllegalStateException();
                        } else {
                            result = -1;
                        }
                    } else {
                        result = 0;
                    }

                    return result;
                } else if (5 == type) {
                    if (check == 435052037) {
                        throw new IllegalStateException();
                    } else if (first.isActive(626578423)) {
                        if (check == 435052037) {
                            throw new IllegalStateException();
                        } else if (second.isActive(626578423)) {
                            if (check == 435052037) {
                                throw new IllegalStateException();
                            } else {
                                result = 0;
                            }
                        } else {
                            result = 1;
                        }
                    } else if (second.isActive(626578423)) {
                        if (check == 435052037) {
                            throw new IllegalStateException();
                        } else {
                            result = -1;
                        }
                    } else {
                        result = 0;
                    }

                    return result;
                } else if (6 == type) {
                    if (check == 435052037) {
                        throw new IllegalStateException();
                    } else if (CacheState.isRestricted(first, 1654693930)) {
                        if (check == 435052037) {
                            throw new IllegalStateException();
                        } else {
                            result = CacheState.isRestricted(second, 1771856460) ? 0 : 1;
                        }
                    } else if (CacheState.isRestricted(second, 1674867870)) {
                        if (check == 435052037) {
                            throw new IllegalStateException();
                        } else {
                            result = -1;
                        }
                    } else {
                        result = 0;
                    }

                    return result;
                } else if (7 == type) {
                    if (check == 435052037) {
                        throw new IllegalStateException();
                    } else if (CacheState.isSpecial(first, 511064784)) {
                        if (check == 435052037) {
                            throw new IllegalStateException();
                        } else {
                            result = CacheState.isSpecial(second, 809902931) ? 0 : 1;
                        }
                    } else {
                        result = CacheState.isSpecial(second, -951629259) ? -1 : 0;
                    }

                    return result;
                } else {
                    // The default case returns the difference of the two scaled ids.
                    value = first.id * -1629157461;
                    int otherValue = second.id * -1629157461;
                    return value - otherValue;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qo.ap(" + ')');
        }
    }

    /**
     * Same weight ordering as compareTo, through compareEntries with a bound-satisfying n.
     */
    public int compareKeys(Object other) {
        return this.compareEntries((SortableEntry) other, -1495341011);
    }
}
