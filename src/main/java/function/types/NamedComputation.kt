package function.types

/**
 * Joins named invocation with the Function contract under one result type.
 */
interface NamedComputation<R> : NamedCallable<R>, Function<R>
