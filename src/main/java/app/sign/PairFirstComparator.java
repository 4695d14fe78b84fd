/*
 * Orders kotlin Pair objects by their first element, compared as Strings.
 */
package app.sign;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class PairFirstComparator implements Comparator {
   @Override
   public final int compare(Object l, Object r) {
      // compareValues sorts a null first element before any non-null one; a non-Pair or non-String
      // argument throws ClassCastException.
      return ComparisonsKt.compareValues((String)((Pair)l).getFirst(), (String)((Pair)r).getFirst());
   }
}
