/*
 * Static helpers for reading sound data: checking whether values all lie within a tolerance,
 * picking the strongest bin of a spectrum array, and averaging samples after dropping the
 * extremes.
 */
package com.syrovan.smartukulele;

public class FFTfunc {
    //모든 값끼리의 차가 weight 이하면 값끼리 비슷하다고 판정, 하나라도 넘으면 false 리턴
    public static boolean Similar(double array[], int weight){
        // Compares every pair once, so n values take n(n-1)/2 checks; an empty or one-element
        // array stays true.
        boolean similar = true;
        for(int i=0; i<array.length; i++){
            for(int k=i+1; k<array.length; k++){
                if(Math.abs(array[i]-array[k])>weight){
                    similar = false;
                    // Only leaves the inner loop, so later pairs are still checked, but the result
                    // can't turn back to true.
                    break;
                }
            }
        }
        return similar;
    }

    //fft배열에서 푸리에 변환된 값 중 최고값 찾음. weight값 이하의 소리는 소거함.
    public static float MaxInFFTArray(double array[], int weight){
        int MaxIndex= 0; //배열중 가장 크기가 큰 값의 인덱스
        // Starting at 0 means negative or all-zero input leaves MaxIndex at 0 with Max 0, which
        // the weight test below then rejects for any weight of 0 or more.
        double Max = 0; //최대값 저장

        for (int i = 0; i < array.length; i++) {
            if (array[i] > Max) {
                Max = array[i];
                MaxIndex = i;
            }
        }
        // The result is the bin index as a float, not the magnitude; e.g. {1, 9, 4} with weight 5
        // gives 1, with weight 10 gives -1.
        if(Max>weight) //weight값 이하 잡음 필터
            return MaxIndex;
        else
            return -1;

    }

    //가장 큰값, 작은값 2개 무시하고 나머지 합을 3으로 나눔
    public static float NoiseDetect(float array[]){
        int MaxIndex = 0; // 가장 큰값
        int MinIndex = 1; // 가장 작은값
        float max = -Float.MAX_VALUE; // 가장 큰 음파 - 잡음
        float min = Float.MAX_VALUE; // 가장 작은 음파 - 잡음
        // One pass finds both extremes; ties keep the first index because the tests are strict.
        for(int i=0; i<array.length; i++) {
            if (array[i] > max) {
                max = array[i];
                MaxIndex = i;
            }
            if(array[i]<min) {
                min = array[i];
                MinIndex = i;
            }
        }
        float sum =0;
        for(int i=0; i<array.length; i++) {
            if(i!=MaxIndex&&i!=MinIndex) {
                sum += array[i];
            }
        }
        // E.g. {1,2,3,4,5}: max at 4, min at 0, sum 2+3+4=9, result 3. With all values equal both
        // indices are 0, e.g. five 2s give (8-2)/3=2.
        if(MaxIndex!=MinIndex)
            return sum/3;
        else
            return (sum-array[0])/3; //최대값,최소값 인덱스가 같은 경우 [0]배열의 값만 빼줌
    }
}
