// Stand-in for NeoForge 1.21.1: fired on the mod bus when the registries are filled.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
