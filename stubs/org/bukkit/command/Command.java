// Stand-in for Bukkit's Command, as plugin.yml declares it.
package org.bukkit.command;

public class Command {

	private final String name;
	private CommandExecutor executor;

	public Command(String name) { this.name = name; }

	public String getName() { return name; }

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean done = executor.onCommand(sender, this, label, args);
		// False sends "/name" here; Bukkit's PluginCommand sends the plugin.yml usage.
		if (!done) sender.sendMessage("/" + name);
		return done;
	}
}
