package inject;

/** A provider as the component factories hold it: the memoized form that ProviderUtil.wrap gives. */
public interface InstanceProvider<T> extends Provider<T> {
}
