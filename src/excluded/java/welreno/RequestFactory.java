/*
 * Builds a Request for a route. The path joins restRoute with the route's base path, origin and
 * target come from the route, and the given method is set. The name is the proxy's name or, when
 * that is null, the route's description of the value in the proxy's first entry.
 */
package welreno;

import request.Request;
import request.RequestBuilder;
import routing.Route;
import routing.RouteEntry;
import routing.RouteSource;
import util.PathUtils;

public abstract class RequestFactory {
    public static Request create(RouteSource proxy, String restRoute, Route route, int method) {
        RequestBuilder req = new RequestBuilder();
        req.path = PathUtils.join(restRoute, route.basePath);
        req.origin = route.origin;
        req.target = route.target;
        String name = proxy.name();
        req.setName(name == null ? route.describe(((RouteEntry) proxy.entries.get(0)).value).toString() : name);
        req.setMethod(method);
        return req.build();
    }
}
