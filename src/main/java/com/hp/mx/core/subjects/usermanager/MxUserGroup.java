package com.hp.mx.core.subjects.usermanager;

import com.hp.mx.core.subjects.MxSubject;

/**
 * A user group. Its name is that of an operating system group, whose members may sign in as
 * group-based users.
 */
public class MxUserGroup extends MxSubject
{
}
