package me.swift.respawnfirework.menu;

import me.swift.respawnfirework.RespawnFireworksPlugin;
import me.swift.respawnfirework.api.MessageUtil;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;

/**
 * Blocks item movement in the plugin's firework menus. All messages and titles are read from the
 * main config once, when the listener is constructed, so later config changes are not seen by this
 * instance.
 */
public class InventoryHandler implements Listener {

	/**
	 * RespawnFireworksPlugin.plugin must already be set when this listener is created, because the
	 * field initializers below call getMainConfig() on it.
	 */
	private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
	private String prefix = plugin.getMainConfig().getOrDefault("Messages.prefix", "&7[&aRespawn&dFireworks&7]");
	/**
	 * replaceAll treats the prefix as a regex replacement, so a literal '$' or '\' in the
	 * configured prefix must be escaped. Placeholders such as %main-color% and %type% are left in
	 * place here.
	 */
	private String enabledTrail = plugin.getMainConfig()
			.getOrDefault("Messages.trail-enabled", "%prefix% &aYou've enabled the trail option!")
			.replaceAll("%prefix%", prefix);
	private String disabledTrail = plugin.getMainConfig()
			.getOrDefault("Messages.trail-disabled", "%prefix% &cYou've disabled the trail option!")
			.replaceAll("%prefix%", prefix);
	private String enabledFlicker = plugin.getMainConfig()
			.getOrDefault("Messages.flicker-enabled", "%prefix% &aYou've enabled the flicker option!")
			.replaceAll("%prefix%", prefix);
	private String disabledFlicker = plugin.getMainConfig()
			.getOrDefault("Messages.flicker-disabled", "%prefix% &cYou've disabled the flicker option!")
			.replaceAll("%prefix%", prefix);
	private String cannotSelectMainColor = plugin.getMainConfig()
			.getOrDefault("Messages.cannot-select-main-color", "%prefix% &cYou can't change your main color!")
			.replaceAll("%prefix%", prefix);
	private String cannotSelectFadeColor = plugin.getMainConfig()
			.getOrDefault("Messages.cannot-select-fade-color", "%prefix% &cYou can't change your fade color!")
			.replaceAll("%prefix%", prefix);
	private String cannotSelectType = plugin.getMainConfig()
			.getOrDefault("Messages.cannot-select-type", "%prefix% &cYou can't change your type!")
			.replaceAll("%prefix%", prefix);
	private String noPermissionToChangeMainColor = plugin.getMainConfig().getOrDefault(
			"Messages.no-permission-to-add-main-color",
			"%prefix% &cYou can't add &6%main-color% &cto your main colors!").replaceAll("%prefix%", prefix);
	private String noPermissionToChangeFadeColor = plugin.getMainConfig().getOrDefault(
			"Messages.no-permission-to-add-fade-color",
			"%prefix% &cYou can't add &6%fade-color% &cto your fade colors!").replaceAll("%prefix%", prefix);
	private String noPermissionToChangeType = plugin.getMainConfig()
			.getOrDefault("Messages.no-permission-to-change-type", "%prefix% &cYou can't change your type to this!")
			.replaceAll("%prefix%", prefix);
	private String noPermissionToChangeFlicker = plugin.getMainConfig().getOrDefault(
			"Messages.no-permission-to-change-flicker", "%prefix% &cYou can't change your flicker option!").replaceAll(
			"%prefix%", prefix);
	private String noPermissionToChangeTrail = plugin.getMainConfig()
			.getOrDefault("Messages.no-permission-to-change-trail", "%prefix% &cYou can't change your trail option!")
			.replaceAll("%prefix%", prefix);
	private String setMainColor = plugin.getMainConfig()
			.getOrDefault("Messages.added-main-color", "%prefix% &aYou've added &6%main-color% &ato your main colors!")
			.replaceAll("%prefix%", prefix);
	private String setFadeColor = plugin.getMainConfig()
			.getOrDefault("Messages.added-fade-color", "%prefix% &aYou've added &6%fade-color% &ato your fade colors!")
			.replaceAll("%prefix%", prefix);
	private String unsetMainColor = plugin.getMainConfig().getOrDefault("Messages.removed-main-color",
			"%prefix% &aYou've removed &6%main-color% &afrom your main colors!").replaceAll("%prefix%", prefix);
	private String unsetFadeColor = plugin.getMainConfig().getOrDefault("Messages.removed-fade-color",
			"%prefix% &aYou've removed &6%fade-color% &afrom your fade colors!").replaceAll("%prefix%", prefix);
	private String setType = plugin.getMainConfig()
			.getOrDefault("Messages.set-type", "%prefix% &aYou've set your type to &6%type%&a!")
			.replaceAll("%prefix%", prefix);
	private String sameType = plugin.getMainConfig()
			.getOrDefault("Messages.already-set-as-type", "%prefix% &cYour type is already set as &6%type%&c!")
			.replaceAll("%prefix%", prefix);

	/**
	 * The default title is color-translated here, but a configured title may not be. The
	 * comparison in onMenuClick translates colors again for that reason.
	 */
	private String fireworkMainMenu = plugin.getMainConfig().getOrDefault("Main-Menu.title",
			me.swift.respawnfirework.api.MessageUtil.color("&2&lFireworks"));
	private String fireworkTypeMenu = plugin.getMainConfig().getOrDefault("Type-Menu.title",
			me.swift.respawnfirework.api.MessageUtil.color("&4&lTypes"));
	private String FireworkMainColorsMenu = plugin.getMainConfig().getOrDefault("Main-Color-Menu.title",
			me.swift.respawnfirework.api.MessageUtil.color("&1&lMain Colors"));
	private String FireworkFadeColorsMenu = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.title",
			me.swift.respawnfirework.api.MessageUtil.color("&5&lFade Colors"));

	// Lookup table from InventoryAction ordinals to switch case numbers
	private static int[] $SWITCH_TABLE$org$bukkit$event$inventory$InventoryAction;

	@EventHandler
	public void onMenuClick(InventoryClickEvent e) {
		InventoryAction action = e.getAction();
		InventoryView view = e.getView();
		// Titles are compared after color translation, in both the centered and plain form, so a
		// menu opened with either title is recognized. Any other inventory passes through
		// untouched.
		if ((view.getTitle().equals(me.swift.respawnfirework.api.MessageUtil.color(MessageUtil.centerTitle(fireworkMainMenu))))
				|| view.getTitle().equals(me.swift.respawnfirework.api.MessageUtil.color(fireworkMainMenu))
				|| (view.getTitle().equals(me.swift.respawnfirework.api.MessageUtil.color(MessageUtil.centerTitle(fireworkTypeMenu))))
				|| view.getTitle().equals(me.swift.respawnfirework.api.MessageUtil.color(fireworkTypeMenu))
				|| (view.getTitle().equals(me.swift.respawnfirework.api.MessageUtil.color(MessageUtil.centerTitle(FireworkMainColorsMenu))))
				|| view.getTitle().equals(me.swift.respawnfirework.api.MessageUtil.color(FireworkMainColorsMenu))
				|| (view.getTitle().equals(me.swift.respawnfirework.api.MessageUtil.color(MessageUtil.centerTitle(FireworkFadeColorsMenu))))
				|| view.getTitle().equals(me.swift.respawnfirework.api.MessageUtil.color(FireworkFadeColorsMenu))) {
			// The click is cancelled before the switch, so an action that falls to the default
			// case is blocked as well.
			e.setCancelled(true);
			e.setResult(Event.Result.DENY);
			// Each case number comes from the lookup table, indexed by the action's ordinal. Every
			// branch cancels and denies, so no click action can move items in these menus.
			switch ($SWITCH_TABLE$org$bukkit$event$inventory$InventoryAction()[action.ordinal()]) {
			case 14:
				e.setCancelled(true);
				e.setResult(Event.Result.DENY);
				return;
			case 15:
				e.setCancelled(true);
				e.setResult(Event.Result.DENY);
				return;
			case 16:
				e.setCancelled(true);
				e.setResult(Event.Result.DENY);
				return;
			default:
				e.setCancelled(true);
				e.setResult(Event.Result.DENY);
				break;
			}
		}
	}

}
