/*
 * One named rendering context: at most one component per slot interface. The path calculator and
 * the bend handler are required (see ContextRegistry.register).
 */
package app.graphics.print;

final class ContextNode {
    final String name;
    ShapeRenderer shapeRenderer;
    dK dK;
    wn wn;
    E0 e0;
    ue ue;
    PathCalculator pathCalculator;
    wj wj;
    na na;
    Xt xt;
    ShapePainter shapePainter;
    BendHandler bendHandler;
    Bd bd;
    Xd xd;
    ContextActivator activator;
    No no;
    qV qv;

    ContextNode(String name) {
        this.name = name;
    }
}
