package unnamed;

/** A protocol enum constant; FrozenLinkedMap refuses to hash one. */
public interface ProtoEnumValue {
}
