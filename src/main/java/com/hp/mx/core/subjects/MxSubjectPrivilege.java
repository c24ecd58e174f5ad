package com.hp.mx.core.subjects;

/**
 * The rights a user or user group has on the management server.
 */
public enum MxSubjectPrivilege
{
    FULL_RIGHTS,
    LIMITED_RIGHTS,
    NO_RIGHTS,
    DEBUG_RIGHTS
}
