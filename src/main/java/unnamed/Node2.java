package unnamed;

/**
 * Another name of LinkedNode2, under which some node classes extend it.
 */
public class Node2 extends LinkedNode2 {

	static int radioHeight;
}
