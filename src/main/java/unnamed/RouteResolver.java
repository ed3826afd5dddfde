package unnamed;

public class RouteResolver {
}
