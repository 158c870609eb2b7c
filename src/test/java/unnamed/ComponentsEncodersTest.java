/*
 * Covers UpdateManager used as a component builder, the list of registered protobuf field
 * encoders, StatusEncoder refusing objects it cannot encode, and FrozenLinkedMap. The map tests
 * check its null rules, equality and hashing by content, and that frozen instances cannot be
 * changed.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import java.util.stream.IntStream;
import org.junit.Test;

public class ComponentsEncodersTest {
    @Test
    public void components() {
        // A null entry among the extra interfaces fails at construction with this message.
        assertEquals("Null interface", assertThrows(NullPointerException.class, () -> new UpdateManager(Map.class, new Class[]{null})).getMessage());
        UpdateManager b = new UpdateManager(Map.class, new Class[]{Set.class});
        // A dependency on a type the component itself provides is rejected.
        assertThrows(IllegalArgumentException.class, () -> b.addDependency(new ComponentDependency(Set.class)));
        // Building needs a factory, which is assigned through the items field.
        assertEquals("Missing required property: factory.", assertThrows(IllegalStateException.class, b::build).getMessage());
        ComponentDependency d = new ComponentDependency(List.class);
        ComponentFactory f = new ComponentFactory() {};
        b.addDependency(d);
        b.items = f;
        Graph g = b.build();
        // These changes come after build, and the assertions below show the built graph does not
        // see them.
        b.addDependency(new ComponentDependency(Long.class));
        ((Set) b.target).add(Long.class);
        assertEquals(Set.of(Map.class, Set.class), g.provided);
        assertEquals(Set.of(d), g.dependencies);
        assertSame(f, g.factory);
    }

    @Test
    public void encoder() {
        List r = EncoderSupport.REGISTERED;
        // n is read before StatusEncoder.INSTANCE is first used; the test then expects exactly
        // three new entries, fields 1 to 3 with default number encoding.
        int n = r.size();
        ProtoEncoder e = StatusEncoder.INSTANCE;
        assertEquals(IntStream.of(1, 2, 3).mapToObj(i -> new EncoderSupport.Field(ProtoNumber.class, new ProtoNumberValue(i, NumberEncoding.DEFAULT))).toList(), r.subList(n, r.size()));
        Object o = new Object();
        // Encoding an unsupported object throws, and the message names that object.
        assertTrue(assertThrows(UnsupportedOperationException.class, () -> e.encode(o, null)).getMessage().contains(o.toString()));
    }

    @Test
    public void frozenMap() {
        FrozenLinkedMap m = new FrozenLinkedMap(), c = new FrozenLinkedMap();
        Map h = new HashMap();
        h.put("a", "b");
        h.put("k", null);
        // A map holding a null value is rejected as a whole; the isEmpty check below shows no
        // entry was added.
        assertThrows(NullPointerException.class, () -> m.putAll(h));
        assertThrows(NullPointerException.class, () -> m.put("a", null));
        assertTrue(m.isEmpty());
        m.put("a", new byte[]{1, 2});
        m.put("b", "x");
        c.put("b", "x");
        c.put("a", new byte[]{1, 2});
        // Equality and hashing compare byte array contents and ignore insertion order, so m and c
        // match until one array changes.
        assertEquals(m, c);
        assertEquals(m.hashCode(), c.hashCode());
        c.put("a", new byte[]{1, 3});
        assertNotEquals(m, c);
        assertNotEquals(m.hashCode(), c.hashCode());
        // A copy and the shared EMPTY instance both reject modification.
        FrozenLinkedMap f = new FrozenLinkedMap(m);
        assertThrows(UnsupportedOperationException.class, () -> f.remove("a"));
        assertThrows(UnsupportedOperationException.class, FrozenLinkedMap.EMPTY::clear);
        m.put("e", new ProtoEnumValue() {});
        // Hashing fails once the map holds a value type it cannot hash.
        assertThrows(UnsupportedOperationException.class, m::hashCode);
    }
}
