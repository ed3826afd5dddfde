/*
 * Callback for a menu event with context, coordinates, params and identifier.
 */
package unnamed;

public interface MenuEventCallback {
	void handle(Context ctx, int clipX, int clipY, int sceneX, int sceneY, int param1, int param0, int identifier);
}
