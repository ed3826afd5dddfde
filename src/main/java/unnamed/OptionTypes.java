package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The option types of the player records by id; an id with no type of its own is unrestricted.
 */
public final class OptionTypes {

   static final Map<Integer, OptionType> types = new HashMap<>();

   static OptionType forType(int typeId, int guard) {
      OptionType type = types.get(typeId);
      return type != null ? type : OptionType.UNRESTRICTED;
   }
}
