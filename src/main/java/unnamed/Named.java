package unnamed;

/**
 * Something that carries a display name (read by MapElement.nameOf).
 */
public class Named {

   String name;
}
