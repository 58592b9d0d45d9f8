/*
 * Checks two name-keyed registries. ContextRegistry keeps factory maps by context name and
 * switches a ClassCache between them; RealizerFactory keeps configuration maps and applies them to
 * realizers. Logs collected from overridden hooks and lambdas pin down the order of the calls each
 * switch makes.
 */
package app.graphics.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RegistryTest {
  @Test
  public void contextsAreRegisteredLookedUpAndSwitchedTo() {
    ContextRegistry r = new ContextRegistry(null);
    // The default factories already hold a PathCalculator and a BendHandler, so this map passes
    // registration.
    Map m = r.defaultFactories();
    r.register("plain", m);
    assertTrue(r.lookup("plain", PathCalculator.class) instanceof DefaultPathCalculator);
    // lookup returns the very instance stored in the map. A type with no entry, a non-factory type
    // and an unknown name all give null.
    assertSame(m.get(PathCalculator.class), r.lookup("plain", PathCalculator.class));
    assertTrue(r.lookup("plain", BendHandler.class) instanceof DefaultBendHandler);
    assertNull(r.lookup("plain", ShapeRenderer.class));
    assertNull(r.lookup("plain", String.class));
    assertNull(r.lookup("nope", PathCalculator.class));
    Set names = r.getContextNames();
    assertEquals(Collections.singleton("plain"), names);

    final List<String> log = new ArrayList<>();
    ClassCache c = new ClassCache() {
      public void refresh() {
        log.add("refresh " + getContext(this).name);
      }
    };
    // Switching to the context that is already set logs nothing the second time.
    r.switchTo(c, "plain");
    r.switchTo(c, "plain");
    Map active = r.defaultFactories();
    // A ContextActivator in the map runs before the cache's refresh when switching to that
    // context.
    active.put(ContextActivator.class, (ContextActivator) cache -> log.add("activate " + ClassCache.getContext(cache).name));
    r.register("active", active);
    r.switchTo(c, "active");
    assertEquals(Arrays.asList("refresh plain", "activate active", "refresh active"), log);
    try {
      // An unknown name throws IllegalArgumentException with no message.
      r.switchTo(c, "nope");
      fail();
    } catch (IllegalArgumentException e) {
      assertNull(e.getMessage());
    }
    // Unregistering removes the name, but the cache keeps the context it was switched to.
    r.unregister("active");
    assertEquals(Collections.singleton("plain"), names);
    assertEquals("active", ClassCache.getContext(c).name);
  }

  @Test
  public void registerNeedsPathCalculatorAndBendHandlerOfTheirTypes() {
    ContextRegistry r = new ContextRegistry(null);
    // Checks run in order: a PathCalculator first, then a BendHandler, each with its own message.
    // A ShapeRenderer entry of the wrong type fails with ClassCastException, and no rejected map
    // is kept.
    Map m = new HashMap();
    expectRejected(r, m, "Need PathCalculator instance!");
    m.put(PathCalculator.class, new DefaultPathCalculator());
    expectRejected(r, m, "Need BendHandler instance!");
    m.put(BendHandler.class, new DefaultBendHandler());
    m.put(ShapeRenderer.class, "not a renderer");
    try {
      r.register("bad", m);
      fail();
    } catch (ClassCastException expected) {
    }
    assertTrue(r.getContextNames().isEmpty());
  }

  private static void expectRejected(ContextRegistry r, Map m, String message) {
    try {
      r.register("bad", m);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals(message, e.getMessage());
    }
  }

  @Test
  public void configurationsAreKeptByNameAndAppliedOnce() {
    RealizerFactory f = new RealizerFactory(null);
    final List<String> log = new ArrayList<>();
    NJ shape = new NJ() { };
    Map m = f.createMap();
    m.put(RealizerInitializer.class, (RealizerInitializer) realizer -> log.add("apply " + realizer.configuration.name));
    m.put(NJ.class, shape);
    f.putConfiguration("box", m);
    assertSame(shape, f.getConfigurationValue("box", NJ.class));
    assertNull(f.getConfigurationValue("box", nZ.class));
    assertNull(f.getConfigurationValue("box", String.class));
    assertNull(f.getConfigurationValue("x", NJ.class));

    GenericNodeRealizer r = new GenericNodeRealizer() {
      public void refresh() {
        log.add("refresh");
      }

      public void invalidateLayout() {
        log.add("invalidate");
      }
    };
    // Applying the configuration the realizer already has does nothing, so the log holds a single
    // apply, refresh, invalidate sequence.
    f.setConfiguration(r, "box");
    f.setConfiguration(r, "box");
    assertEquals(Arrays.asList("apply box", "refresh", "invalidate"), log);
    try {
      f.setConfiguration(r, "nope");
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Given configuration for GenericNodeRealizer does not exist: \"nope\"", e.getMessage());
    }
    // The static initializer applies a map under a new name without adding that name to the
    // factory.
    RealizerFactory.initializeConfiguration(r, "solo", m);
    assertEquals(Arrays.asList("apply box", "refresh", "invalidate", "apply solo", "refresh", "invalidate"), log);
    assertEquals(Collections.singleton("box"), f.getConfigurationNames());
  }
}
