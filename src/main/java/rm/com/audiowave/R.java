package rm.com.audiowave;

public final class R {

    public static final class attr {
        public static int animateExpansion = 2130968642;
        public static int chunkHeight = 2130968830;
        public static int chunkRadius = 2130968831;
        public static int chunkSpacing = 2130968832;
        public static int chunkWidth = 2130968833;
        public static int minChunkHeight = 2130969577;
        public static int progress = 2130969702;
        public static int touchable = 2130970140;
        public static int waveColor = 2130970219;

        private attr() {
        }
    }

    public static final class styleable {
        public static int AudioWaveView_animateExpansion = 0;
        public static int AudioWaveView_chunkHeight = 1;
        public static int AudioWaveView_chunkRadius = 2;
        public static int AudioWaveView_chunkSpacing = 3;
        public static int AudioWaveView_chunkWidth = 4;
        public static int AudioWaveView_minChunkHeight = 5;
        public static int AudioWaveView_progress = 6;
        public static int AudioWaveView_touchable = 7;
        public static int AudioWaveView_waveColor = 8;
        public static int[] AudioWaveView = {2130968642, 2130968830, 2130968831, 2130968832, 2130968833, 2130969577, 2130969702, 2130970140, 2130970219};

        private styleable() {
        }
    }

    private R() {
    }
}
