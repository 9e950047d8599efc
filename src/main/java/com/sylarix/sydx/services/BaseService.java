/*
 * Abstract Service subclass that adds no members of its own.
 */
package com.sylarix.sydx.services;

import android.app.Service;

public abstract class BaseService
extends Service {
}
