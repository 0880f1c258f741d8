// The example host: does Fabric's and Minecraft's part through the stand-ins, and no more.
// Starts the mod through the loader stand-in, then reads one command a line from standard input.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class ExampleHost {
    private static final String USAGE = "commands: join single <level> [dimension] | join server <address> [dimension] | leave"
            + " | tp <x> <y> <z> [yaw] [pitch] | key <char> | click <x> <y> | type [text] | scroll <amount> | frame <file.png>";

    public static void main(String[] args) throws Exception {
        FabricLoader.launch();
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                run(line.strip());
            } catch (RuntimeException e) {
                System.out.println("? " + e.getMessage() + "\n" + USAGE);
            }
        }
    }

    private static void run(String line) throws Exception {
        String[] a = line.split("\\s+");
        class_310 mc = class_310.method_1551();
        switch (a[0]) {
            case "join" -> {
                String dimension = a.length > 3 ? a[3] : "minecraft:overworld";
                if (a[1].equals("single")) mc.joinSingle(a[2], dimension);
                else if (a[1].equals("server")) mc.joinServer(a[2], dimension);
                else throw new IllegalArgumentException("join single|server");
            }
            case "leave" -> mc.leave();
            case "tp" -> mc.field_1724.moveTo(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
                    a.length > 4 ? Float.parseFloat(a[4]) : 0F, a.length > 5 ? Float.parseFloat(a[5]) : 0F);
            case "key" -> mc.pressKey(a[1].charAt(0));
            case "click" -> mc.screen.click(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "type" -> mc.screen.type(line.length() > 4 ? line.substring(5) : "");
            case "scroll" -> mc.screen.method_25401(0, 0, 0, Double.parseDouble(a[1]));
            case "frame" -> {
                class_332 frame = mc.drawFrame();
                for (class_332.Drawn text : frame.texts) System.out.println(text.x() + " " + text.y() + " " + text.text());
                ImageIO.write(frame.image, "png", new File(a[1]));
                System.out.println("wrote " + a[1]);
            }
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }
}
