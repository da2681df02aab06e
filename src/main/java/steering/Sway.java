/*
 * A decaying vertical shake. start sets an amplitude and a frame count, and only a stronger shake
 * replaces a running one. Each step writes offset.y, which shrinks with the frames left.
 */
package steering;

import app.util.Vector2;

public final class Sway
{
    public Sway()
    {
        offset = new Vector2();
    }

    public final void start(final double radius, final double swayRange)
    {
        if (radius < Math.abs(currentAmplitude()))
        {
            // 揺れの強さが既存のものより弱いときは、上書きしない。
            return;
        }

        amplitude = radius;
        if (swayRange < amplitude)
            amplitude = swayRange;
        // E.g. radius 10 with range 10 gives 7.5 + 15, truncated to 22 frames.
        frames = (int)(15.0f * radius / swayRange * 0.5f + 15.0f);
    }

    // 揺れを1フレーム進める。
    public final void step()
    {
        if (frames > 0)
        {
            offset.y = (float)currentAmplitude() * 1.0f;
            // Flipping only on odd frames changes the sign every two frames: 15 writes +A, then 14
            // and 13 write negative values.
            if (frames % 2 == 1)
                amplitude *= -1.0f;
            frames--;
        }
    }

    public Vector2 offset;

    public int frames;
    public double amplitude;

    private double currentAmplitude()
    {
        // E.g. amplitude 2 with 15 frames left gives 2; after 15 frames the value exceeds the
        // amplitude.
        return amplitude * frames / 15.0f;
    }
}
