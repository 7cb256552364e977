package core.spec;

import common.FunctionType;

/**
 * Joins BaseDao and FunctionType and declares no members of its own.
 */
public interface CombinedDescriptor extends BaseDao, FunctionType {
}
