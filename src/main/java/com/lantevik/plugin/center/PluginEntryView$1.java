package com.lantevik.plugin.center;

/**
 * Empty class with no members; it holds no state or behavior.
 */
class PluginEntryView$1 {
}
