package com.lorvoria.tupperware;

import java.util.Map;

/**
 * The configuration looked up through ApplicationConfigFactory: each address type of the Reference
 * mapped to its content.
 */
public class ConfigContainer {
    private final Map<String, String> config;

    public ConfigContainer(Map<String, String> config) {
        // Keeps the given map itself, and getConfig returns that same reference.
        this.config = config;
    }

    public Map<String, String> getConfig() {
        return config;
    }
}
